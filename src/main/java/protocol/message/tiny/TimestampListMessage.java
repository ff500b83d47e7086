/*
 * Encodes and decodes a message holding a reference timestamp and a list of further timestamps.
 * getBuffer writes a 16-byte header (type -11, length, subtype 3, version, sentinel, eight-byte
 * lastTimestamp, count), then eight bytes per entry, and fills in the length last. parse reads the
 * same layout from the subtype byte onward. It decodes every multi-byte value big-endian, whatever
 * the incoming buffer's order, and appends to the deque that getBuffer reads.
 */
package protocol.message.tiny;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

public class TimestampListMessage extends Message
        implements TimestampListTyped {

    public  long                lastTimestamp   = 0;
    /**
     * parse appends without clearing. getBuffer unboxes each element, so a null element would
     * throw.
     */
    public  ArrayDeque<Long>    timestamps      = new ArrayDeque<>(10);


    public TimestampListMessage(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    public void parse(ByteBuffer buffer) {
        buffer.get(); // первый байт пропускаем

        protocolVersion = buffer.get();
        byte f = buffer.get();
        byte s = buffer.get();
        sentinel = (short)(((f & 0xff) << 8) | (s & 0xff));
        // Java evaluates the operands of | from left to right, so the eight get calls consume
        // bytes in order, most significant first.
        lastTimestamp =
                 (buffer.get() & 0xffL) << 56 |
                ((buffer.get() & 0xffL) << 48) |
                ((buffer.get() & 0xffL) << 40) |
                ((buffer.get() & 0xffL) << 32) |
                ((buffer.get() & 0xffL) << 24) |
                ((buffer.get() & 0xffL) << 16) |
                ((buffer.get() & 0xffL) << 8)  |
                 (buffer.get() & 0xffL);

        int listSize;
        // If the buffer ends after lastTimestamp, or the count is zero, timestamps stays
        // unchanged; an underflow inside the loop below propagates.
        try {
            listSize = buffer.get() & 0xff;
            if (listSize == 0) return;
        } catch (BufferUnderflowException ignore) {
            return;
        }

        for (int i = 0; i < listSize; i++) {
            byte[] timestamp = new byte[Long.BYTES];
            buffer.get(timestamp);
            // A fresh buffer is big-endian by default, so each value decodes the same way whatever
            // the incoming buffer's byte order.
            ByteBuffer longBuffer = ByteBuffer.allocate(Long.BYTES);
            longBuffer.put(timestamp, 0, Long.BYTES);
            ((Buffer) longBuffer).flip();
            timestamps.add(longBuffer.getLong());
        }
    }

    @Override
    public byte getSubtype() {
        return 3;
    }

    @Override
    public ByteBuffer getBuffer() {
        int amount = timestamps.size();
        // 7 common bytes, plus 8 for lastTimestamp, plus 1 count byte.
        final int headSize = 16;
        final int instantBlockSize = Long.BYTES;
        byte[] header = new byte[headSize];
        header[0] = -11;
        header[3] = 3;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        header[7] = (byte)(lastTimestamp >>> 56);
        header[8] = (byte)(lastTimestamp >>> 48);
        header[9] = (byte)(lastTimestamp >>> 40);
        header[10] = (byte)(lastTimestamp >>> 32);
        header[11] = (byte)(lastTimestamp >>> 24);
        header[12] = (byte)(lastTimestamp >>> 16);
        header[13] = (byte)(lastTimestamp >>> 8);
        header[14] = (byte)lastTimestamp;
        header[15] = (byte)(amount & 0xff);

        ByteBuffer returnBuffer;

        // With no timestamps the message is 16 bytes with length 13.
        if (amount == 0) {
            header[1] = 0;
            header[2] = (byte)(headSize - 3);
            returnBuffer = ByteBuffer.wrap(header);
        } else {
            ByteBuffer byteBuffer = ByteBuffer.allocate(headSize + instantBlockSize * amount);
            byteBuffer.put(header);
            for (Long entry : timestamps) {
                // The absolute putLong leaves the scratch buffer's position at 0, and array() then
                // yields its eight big-endian bytes.
                byteBuffer.put(ByteBuffer.allocate(Long.BYTES).putLong(0, entry).array());
            }
            // длина без первых трёх байт
            final int totalSize = byteBuffer.position() - 3;
            // For three timestamps, 16 + 24 = 40 bytes are written, so totalSize is 37 and is
            // stored as 0x00, 0x25.
            byteBuffer.array()[1] = (byte)((totalSize >> 8) & 0xff);
            byteBuffer.array()[2] = (byte)(totalSize & 0xff);
            ((Buffer) byteBuffer).flip();
            returnBuffer = ByteBuffer.allocate(totalSize + 3);
            System.arraycopy(byteBuffer.array(), 0,
                    returnBuffer.array(), 0, totalSize + 3);
        }
        return returnBuffer;
    }


}
