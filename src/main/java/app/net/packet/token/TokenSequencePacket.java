/*
 * Subtype 5 packet carrying two 16-byte tokens and a 64-bit sequence in a 47-byte message. Both
 * decode and getBuffer put token first, then peerToken, then the sequence. decode's offsets are
 * three lower (4, 20, 36 against 7, 23, 39). The constructor allocates both token arrays so the
 * copies have a target.
 */
package app.net.packet.token;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.packet.SessionPacket;

import java.nio.ByteBuffer;

public class TokenSequencePacket extends SessionPacket {
    public long sequence;
    public byte[] peerToken;

    public TokenSequencePacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);

        token = new byte[16];
        peerToken = new byte[16];
    }

    /**
     * Requires at least 44 bytes in the backing array, since the last sequence byte is at index
     * 43.
     */
    public void decode(ByteBuffer buffer) {
        byte[] message = buffer.array();

        protocolVersion = message[1];

        sentinel = (short) ((message[2] & 0xff) << 8 | (message[3] & 0xff));

        System.arraycopy(message, 4, token, 0, 16);
        System.arraycopy(message, 20, peerToken, 0, 16);

        // Big-endian with each byte masked. For example, bytes 36–43 of 0,…,0,0x01,0x00,0x00 give
        // 65536.
        sequence = ((long) (message[36] & 0xff) << 56 | (long) (message[37] & 0xff) << 48 | (long) (message[38] & 0xff) << 40
                | (long) (message[39] & 0xff) << 32 | (long) (message[40] & 0xff) << 24 | (long) (message[41] & 0xff) << 16
                | (long) (message[42] & 0xff) << 8 | (long) (message[43] & 0xff));
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] message = new byte[47];

        message[0] = 79;
        message[1] = 0;
        // 44 = 47 − 3, the bytes after the first three.
        message[2] = 44;
        message[3] = 5;

        message[4] = protocolVersion;

        message[5] = (byte) (sentinel >>> 8);
        message[6] = (byte) (sentinel >>> 0);

        System.arraycopy(token, 0, message, 7, 16);
        System.arraycopy(peerToken, 0, message, 23, 16);

        // Writes the sequence high byte first, reversing decode's shifts.
        message[39] = (byte) (sequence >>> 56);
        message[40] = (byte) (sequence >>> 48);
        message[41] = (byte) (sequence >>> 40);
        message[42] = (byte) (sequence >>> 32);
        message[43] = (byte) (sequence >>> 24);
        message[44] = (byte) (sequence >>> 16);
        message[45] = (byte) (sequence >>> 8);
        message[46] = (byte) (sequence);

        return ByteBuffer.wrap(message);
    }

    @Override
    public byte getSubtype() {
        return 5;
    }
}
