/*
 * Encodes and decodes a seven-byte message that is only a header: type -11, length 4, subtype 5,
 * version and big-endian sentinel.
 */
package protocol.message.entries;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

/**
 * Короткое сообщение
 */
public class ShortMessage extends Message
        implements EntryTyped {
    public ShortMessage(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Reads from the backing array by absolute index and ignores position: version at 1 and
     * sentinel at 2–3. These match the bytes getBuffer writes from offset 3 onward.
     */
    public void parse(ByteBuffer buffer) {
        byte[] bytes = buffer.array();

        protocolVersion = bytes[1];
        sentinel = (short)(((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff));
    }

    @Override
    public byte getSubtype() {
        return 5;
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] header = new byte[7];
        header[0] = -11;
        header[1] = 0;
        header[2] = 4;
        header[3] = 5;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        return ByteBuffer.wrap(header);
    }
}
