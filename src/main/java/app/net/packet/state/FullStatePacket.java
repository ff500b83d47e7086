/*
 * Carries subtype 2: flags, three 16-byte tokens and a 64-bit counter, encoded into a 64-byte
 * message. decode reads each field at an offset three lower than getBuffer writes it. Both methods
 * keep the order flags, firstToken, token, secondToken, counter. The constructor allocates all
 * three token arrays so decode and getBuffer can copy into and out of them.
 */
package app.net.packet.state;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.packet.SessionPacket;

public class FullStatePacket extends SessionPacket {

    public byte flags;
    public byte[] firstToken;
    public byte[] secondToken;
    public long counter;

    public FullStatePacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);

        token = new byte[16];
        secondToken = new byte[16];
        firstToken = new byte[16];
        // flags stays 127 until decode overwrites it, so a packet encoded without decoding sends
        // 127 in byte 7.
        flags = 127;
    }

    /**
     * Needs at least 61 bytes in the backing array, since the last counter byte is at index 60.
     */
    public void decode(ByteBuffer buffer) {
        byte[] message = buffer.array();

        protocolVersion = message[1];

        sentinel = (short) ((message[2] & 0xff) << 8 | (message[3] & 0xff));

        flags = message[4];

        System.arraycopy(message, 5, firstToken, 0, 16);
        System.arraycopy(message, 21, token, 0, 16);
        System.arraycopy(message, 37, secondToken, 0, 16);

        // Big-endian assembly. Each byte is masked before widening, so 0x80 adds 0x80 instead of
        // setting every higher bit. For example, bytes 53–60 of 0,…,0,1,0 give 256.
        counter = ((long) (message[53] & 0xff) << 56 | (long) (message[54] & 0xff) << 48 | (long) (message[55] & 0xff) << 40
                | (long) (message[56] & 0xff) << 32 | (long) (message[57] & 0xff) << 24 | (long) (message[58] & 0xff) << 16
                | (long) (message[59] & 0xff) << 8 | (long) (message[60] & 0xff));
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] message = new byte[64];

        message[0] = 79;
        message[1] = 0;
        // 61 is the count of bytes after the first three (64 − 3), the same rule the other packets
        // follow.
        message[2] = 61;
        message[3] = 2;

        message[4] = protocolVersion;

        message[5] = (byte) (sentinel >>> 8);
        message[6] = (byte) (sentinel >>> 0);

        message[7] = flags;

        System.arraycopy(firstToken, 0, message, 8, 16);
        System.arraycopy(token, 0, message, 24, 16);
        System.arraycopy(secondToken, 0, message, 40, 16);

        // Writes the counter high byte first, the reverse of decode's shifts.
        message[56] = (byte) (counter >>> 56);
        message[57] = (byte) (counter >>> 48);
        message[58] = (byte) (counter >>> 40);
        message[59] = (byte) (counter >>> 32);
        message[60] = (byte) (counter >>> 24);
        message[61] = (byte) (counter >>> 16);
        message[62] = (byte) (counter >>> 8);
        message[63] = (byte) (counter);

        return ByteBuffer.wrap(message);
    }

    @Override
    public byte getSubtype() {
        return 2;
    }


}
