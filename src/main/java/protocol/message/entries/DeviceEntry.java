/*
 * Holds one entry-list item in final fields: a device UUID, a one-byte kind and a long timestamp.
 */
package protocol.message.entries;

import java.util.UUID;

public final class DeviceEntry {
    public final UUID deviceId;
    public final byte kind;
    public final long timestamp;

    public DeviceEntry(UUID deviceId, byte kind, long timestamp) {
        this.deviceId = deviceId;
        this.kind = kind;
        this.timestamp = timestamp;
    }
}
