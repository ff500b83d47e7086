/*
 * Subtype 7 packet carrying only protocol version and sentinel in a 7-byte message. The token is
 * allocated but is neither decoded nor encoded.
 */
package app.net.packet.status;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.packet.SessionPacket;

import java.nio.ByteBuffer;

public class StatusPacket extends SessionPacket {

    public StatusPacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);

        token = new byte[16];
    }

    /**
     * Reads only indexes 1–3, so a four-byte backing array is enough and token is left untouched.
     */
    public void decode(ByteBuffer buffer) {
        byte[] message = buffer.array();

        protocolVersion = message[1];

        sentinel = (short) ((message[2] & 0xff) << 8 | (message[3] & 0xff));
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] message = new byte[7];

        message[0] = 79;
        message[1] = 0;
        // 4 = 7 − 3, the bytes after the first three.
        message[2] = 4;
        message[3] = 7;

        message[4] = protocolVersion;

        message[5] = (byte) (sentinel >>> 8);
        message[6] = (byte) (sentinel >>> 0);

        return ByteBuffer.wrap(message);
    }

    @Override
    public byte getSubtype() {
        return 7;
    }

}
