/*
 * Subtype 6 packet using the same 23-byte layout as the other single-token packets: header,
 * version, sentinel, then the 16-byte token. decode expects each field three bytes earlier than
 * getBuffer writes it.
 */
package app.net.packet.token;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.packet.SessionPacket;

import java.nio.ByteBuffer;

public class TokenPacket extends SessionPacket {

    public TokenPacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);

        token = new byte[16];
    }

    /**
     * Needs at least 20 bytes in the backing array; index 0 is not read.
     */
    public void decode(ByteBuffer buffer) {
        byte[] message = buffer.array();

        protocolVersion = message[1];

        sentinel = (short) ((message[2] & 0xff) << 8 | (message[3] & 0xff));

        System.arraycopy(message, 4, token, 0, 16);
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] message = new byte[23];

        message[0] = 79;
        message[1] = 0;
        message[2] = 20;
        // Must change together with getSubtype, which returns the same value.
        message[3] = 6;

        message[4] = protocolVersion;

        message[5] = (byte) (sentinel >>> 8);
        message[6] = (byte) (sentinel >>> 0);

        System.arraycopy(token, 0, message, 7, 16);

        return ByteBuffer.wrap(message);
    }

    @Override
    public byte getSubtype() {
        return 6;
    }

}
