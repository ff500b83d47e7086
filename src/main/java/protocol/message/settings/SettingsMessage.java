/*
 * Carries two 16-bit settings, lowLevel and upperLimit, after the common header with subtype 9.
 * getBuffer writes 11 bytes with length 8, and parse reads both fields back by fixed index in the
 * same order.
 */
package protocol.message.settings;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

public class SettingsMessage extends Message
        implements SettingsTyped {
    /**
     * Defaults hold until parse overwrites them.
     */
    public short upperLimit = Short.MAX_VALUE;
    public short lowLevel = 127;

    public SettingsMessage(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * The backing array needs at least 8 bytes, because the fields are read from absolute indices
     * and not from the buffer's position.
     */
    public void parse(ByteBuffer buffer) {
        byte[] bytes = buffer.array();

        protocolVersion = bytes[1];
        sentinel = (short)(((bytes[2] & 0xff) << 8) |
                (bytes[3] & 0xff));
        lowLevel = (short)(((bytes[4] & 0xff) << 8) |
                (bytes[5] & 0xff));
        upperLimit = (short)(((bytes[6] & 0xff) << 8) |
                (bytes[7] & 0xff));
    }

    @Override
    public byte getSubtype() {
        return 9;
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] header = new byte[11];
        header[0] = -11;
        header[1] = 0;
        header[2] = 8;
        header[3] = 9;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        // Sign extension does no harm here, because the byte cast keeps only the low eight bits:
        // -2 (0xFFFE) becomes 0xFF, 0xFE, and parse rebuilds -2 from them.
        header[7] = (byte)(lowLevel >>> 8);
        header[8] = (byte)lowLevel;
        header[9] = (byte)((upperLimit >> 8) & 0xff);
        header[10] = (byte)(upperLimit & 0xff);
        return ByteBuffer.wrap(header);
    }
}
