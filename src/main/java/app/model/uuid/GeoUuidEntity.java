/*
 * Mutable holder with public fields and float coordinates.
 */
package app.model.uuid;

import java.util.UUID;

/**
 * A place's QR code: the location uuid and where the place is.
 */
public class GeoUuidEntity {
    public UUID uuid;
    public float latitude;
    public float longitude;
}
