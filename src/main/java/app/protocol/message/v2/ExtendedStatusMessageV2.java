/*
 * The registration reply in both directions: parse reads the version, sentinel and 16-byte key
 * from a payload, and getBuffer rebuilds the full frame by hand.
 */
package app.protocol.message.v2;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

/**
 * Reply to a registration (ExtendedTokenPacket): the new user's uuid.
 */
public class ExtendedStatusMessageV2 extends Message {
    public byte[] keyBytes = new byte[16];

    public ExtendedStatusMessageV2(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Offsets index the backing array from 0, whatever the buffer's position.
     */
    public void parse(ByteBuffer buffer) {
        byte[] bytes = buffer.array();

        protocolVersion = bytes[1];
        // Masking with 0xff stops sign extension: bytes 0x01 and 0x80 give 384, not a negative
        // value.
        sentinel = (short)(((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff));
        // The key sits at payload bytes 4 to 19, so a payload shorter than 20 bytes throws;
        // keyBytes is overwritten in place.
        System.arraycopy(bytes, 4, keyBytes, 0, 16);
    }

    @Override
    public byte getSubtype() {
        return 0;
    }

    @Override
    public ByteBuffer getBuffer() {
        // 23 bytes: type, two-byte length 20 (bytes after the first three), subtype 0, version,
        // sentinel, 16-byte key.
        byte[] header = new byte[23];
        header[0] = -11;
        header[1] = 0;
        header[2] = 20;
        header[3] = 0;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        System.arraycopy(keyBytes, 0, header, 7, 16);
        return ByteBuffer.wrap(header);
    }
}
