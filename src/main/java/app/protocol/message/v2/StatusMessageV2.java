/*
 * Extends the status reply with a contacts count. parse lets StatusMessage read the shared fields
 * and then takes contacts. getBuffer writes version, sentinel, level and contacts behind the
 * three-byte header.
 */
package app.protocol.message.v2;

import java.nio.ByteBuffer;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.settings.StatusMessage;

/**
 * Reply to a user status request (BasicTokenPacket): StatusMessage's level (above 0 when one of
 * the user's tests is positive) plus contacts, the number of the user's contact scans.
 */
public class StatusMessageV2 extends StatusMessage {
    public short contacts;

    public StatusMessageV2(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    /**
     * Offsets index the backing array from 0, whatever the buffer's position; big-endian.
     */
    @Override
    public void parse(ByteBuffer buffer) {
        super.parse(buffer);
        byte[] bytes = buffer.array();
        // contacts sits at payload bytes 6 and 7, right after the two level bytes that getBuffer
        // writes at 4 and 5; for example 0x01, 0x2C read as 300.
        contacts = (short)(((bytes[6] & 0xff) << 8) |
                (bytes[7] & 0xff));
    }

    @Override
    public byte getSubtype() {
        return 1;
    }

    @Override
    public ByteBuffer getBuffer() {
        // Eleven bytes: type, two-byte length 8 (bytes after the first three), subtype 1, version,
        // sentinel, level, contacts.
        byte[] header = new byte[11];
        header[0] = -11;
        header[1] = 0;
        header[2] = 8;
        header[3] = 1;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        // Both shorts go out high byte first, the same order in which parse reads contacts.
        header[7] = (byte)((level >> 8) & 0xff);
        header[8] = (byte)(level & 0xff);
        header[9] = (byte)((contacts >> 8) & 0xff);
        header[10] = (byte)(contacts & 0xff);
        return ByteBuffer.wrap(header);
    }
}
