package app.protocol.message.v1;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

/**
 * Reply to a stats request (StatusPacket): the public counts. C scans, D tested, E locations,
 * F positive, G total tests, H total users, J contacts.
 */
public class StatusMessageV1 extends Message {
    public int valueC;
    public int valueD;
    public int valueE;
    public int valueF;
    public int valueG;
    public int valueH;
    public int valueJ;

    public StatusMessageV1(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Absolute reads, so offsets index the backing array from 0 whatever the position.
     */
    public void parse(ByteBuffer buffer) {
        protocolVersion = buffer.get(1);
        sentinel = buffer.getShort(2);
        valueC = buffer.getInt(4);
        valueD = buffer.getInt(8);
        valueE = buffer.getInt(12);
        valueF = buffer.getInt(16);
        valueG = buffer.getInt(20);
        valueH = buffer.getInt(24);
        valueJ = buffer.getInt(28);
    }

    @Override
    public byte getType3() {
        return 7;
    }

    @Override
    public ByteBuffer getBuffer() {
        // 35 bytes: type, two-byte length 32 (bytes after the first three), subtype 7, version,
        // sentinel, then the seven counts as big-endian ints.
        ByteBuffer buffer = ByteBuffer.allocate(35);
        buffer.put((byte) -11).putShort((short) 32).put((byte) 7).put(protocolVersion).putShort(sentinel);
        buffer.putInt(valueC).putInt(valueD).putInt(valueE).putInt(valueF).putInt(valueG).putInt(valueH).putInt(valueJ);
        buffer.flip();
        return buffer;
    }
}
