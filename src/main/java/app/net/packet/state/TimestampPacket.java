/*
 * Carries subtype 4: an eight-byte big-endian timestamp followed by a 16-byte token in a 31-byte
 * message. Here the long comes before the token, unlike FullStatePacket. decode's offsets are
 * three lower, so the timestamp sits at 4–11 there and at 7–14 in getBuffer.
 */
package app.net.packet.state;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import app.net.packet.SessionPacket;

public class TimestampPacket extends SessionPacket {
    public long timestamp;

    public TimestampPacket(ConnectionHandler handler, NetChannel netChannel) {
        super(handler, netChannel);
        token = new byte[16];
        // Because timestamp starts at zero, getBuffer called before decode writes eight zero
        // bytes.
        timestamp = 0;
    }

    public void decode(ByteBuffer buffer) {
        byte[] message = buffer.array();

        protocolVersion = message[1];

        sentinel = (short) ((message[2] & 0xff) << 8 | (message[3] & 0xff));

        // Masks each byte with 0xff before widening. For example, bytes 4–11 of 0,…,0,0x01,0x2C
        // give 300.
        timestamp = (long) (message[4] & 0xff) << 56 | (long) (message[5] & 0xff) << 48 | (long) (message[6] & 0xff) << 40
                | (long) (message[7] & 0xff) << 32 | (long) (message[8] & 0xff) << 24 | (long) (message[9] & 0xff) << 16
                | (long) (message[10] & 0xff) << 8 | (long) (message[11] & 0xff);

        // Needs a backing array of at least 28 bytes, since the token ends at index 27.
        System.arraycopy(message, 12, token, 0, 16);
    }

    @Override
    public ByteBuffer getBuffer() {
        byte[] message = new byte[31];

        message[0] = 79;
        message[1] = 0;
        // 28 = 31 − 3, the bytes after the first three.
        message[2] = 28;
        message[3] = 4;

        message[4] = protocolVersion;

        message[5] = (byte) (sentinel >>> 8);
        message[6] = (byte) (sentinel >>> 0);

        message[7] = (byte) (timestamp >>> 56);
        message[8] = (byte) (timestamp >>> 48);
        message[9] = (byte) (timestamp >>> 40);
        message[10] = (byte) (timestamp >>> 32);
        message[11] = (byte) (timestamp >>> 24);
        message[12] = (byte) (timestamp >>> 16);
        message[13] = (byte) (timestamp >>> 8);
        message[14] = (byte) (timestamp);

        System.arraycopy(token, 0, message, 15, 16);

        return ByteBuffer.wrap(message);
    }

    @Override
    public byte getSubtype() {
        return 4;
    }

}
