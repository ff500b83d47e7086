/*
 * Carries one 16-bit level after the common header with subtype 8; getBuffer writes 9 bytes with
 * length 6.
 */
package protocol.message.settings;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

public class StatusMessage extends Message
        implements StatusTyped {
    /**
     * Stays 0 until parse sets it.
     */
    public short  level;

    public StatusMessage(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Reads backing-array indices 1–5 without regard to position: version, then sentinel, then
     * level. For example, bytes 0x01, 0x2C give a level of 300.
     */
    public void parse(ByteBuffer buffer) {
        byte[] bytes = buffer.array();

        protocolVersion = bytes[1];
        sentinel = (short)(((bytes[2] & 0xff) << 8) |
                (bytes[3] & 0xff));
        level = (short)(((bytes[4] & 0xff) << 8) |
                (bytes[5] & 0xff));
    }

    @Override
    public byte getSubtype() {
        return 8;
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] header = new byte[9];
        header[0] = -11;
        header[1] = 0;
        header[2] = 6;
        header[3] = 8;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        // The level goes big-endian into the last two bytes, mirroring indices 4–5 in parse.
        header[7] = (byte)((level >> 8) & 0xff);
        header[8] = (byte)(level & 0xff);
        return ByteBuffer.wrap(header);
    }
}
