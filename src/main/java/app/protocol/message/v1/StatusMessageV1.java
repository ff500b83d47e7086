/*
 * The stats reply in both directions: parse fills the fields from a received payload, and
 * getBuffer writes them back as a whole frame with the header in front.
 */
package app.protocol.message.v1;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

/**
 * Reply to a stats request (StatusPacket): the public counts, in the order they are sent.
 */
public class StatusMessageV1 extends Message {
    public int scans;
    public int tested;
    public int locations;
    public int positive;
    public int totalTests;
    public int totalUsers;
    public int contacts;

    public StatusMessageV1(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Absolute reads, so offsets index the backing array from 0 whatever the position.
     */
    public void parse(ByteBuffer buffer) {
        // Payload layout: subtype at 0 (not read), version at 1, sentinel at 2, then seven ints at
        // 4, 8 and so on up to 28, so a full payload is 32 bytes; the reads use the buffer's
        // big-endian order.
        protocolVersion = buffer.get(1);
        sentinel = buffer.getShort(2);
        scans = buffer.getInt(4);
        tested = buffer.getInt(8);
        locations = buffer.getInt(12);
        positive = buffer.getInt(16);
        totalTests = buffer.getInt(20);
        totalUsers = buffer.getInt(24);
        contacts = buffer.getInt(28);
    }

    @Override
    public byte getSubtype() {
        return 7;
    }

    @Override
    public ByteBuffer getBuffer() {
        // 35 bytes: type, two-byte length 32 (bytes after the first three), subtype 7, version,
        // sentinel, then the seven counts as big-endian ints.
        ByteBuffer buffer = ByteBuffer.allocate(35);
        buffer.put((byte) -11).putShort((short) 32).put((byte) 7).put(protocolVersion).putShort(sentinel);
        buffer.putInt(scans).putInt(tested).putInt(locations).putInt(positive).putInt(totalTests).putInt(totalUsers).putInt(contacts);
        // flip sets the limit to the 35 bytes written and the position to 0, so the buffer is
        // ready to read.
        buffer.flip();
        return buffer;
    }
}
