/*
 * toBytes and fromBytes are inverses: each UUID is two 8-byte longs in ByteBuffer's default
 * big-endian order, high half first.
 */
package common.util;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * UUIDs on the wire: 16 bytes, most significant half first, both halves big-endian.
 */
public final class UuidConverter {

    private UuidConverter() {
    }

    public static byte[] toBytes(UUID uuid) {
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    /**
     * Reads the first 16 bytes; a shorter array throws BufferUnderflowException, and any extra
     * bytes are ignored.
     */
    public static UUID fromBytes(byte[] bytes) {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        return new UUID(buffer.getLong(), buffer.getLong());
    }
}
