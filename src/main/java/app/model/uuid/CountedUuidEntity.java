/*
 * Immutable pair: both fields are final and set once by the constructor.
 */
package app.model.uuid;

import java.util.UUID;

/**
 * A test kit's QR code: the test uuid and its serial count.
 */
public class CountedUuidEntity {
    public final UUID uuid;
    public final int count;

    public CountedUuidEntity(UUID uuid, int count) {
        this.uuid = uuid;
        this.count = count;
    }
}
