/*
 * Encodes and decodes a message carrying a list of device entries. getBuffer writes an 8-byte
 * header (type -11, two-byte length, subtype 6, version, two-byte sentinel, entry count), then 25
 * bytes per entry, and fills in the length last. parse reads the same layout from the subtype byte
 * onward and appends to the entries deque that getBuffer reads.
 */
package protocol.message.entries;

import common.util.UuidConverter;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import net.renvanix.ConnectionHandler;
import net.renvanix.channel.NetChannel;
import protocol.message.Message;

public class EntryListMessage extends Message
        implements EntryListTyped {

    /**
     * parse appends without clearing, so repeated parses into one instance accumulate entries.
     */
    public ArrayDeque<DeviceEntry> entries = new ArrayDeque<>(10);

    @Override
    public ByteBuffer getBuffer() {
        int amount = entries.size();
        final int headSize = 8;
        // Each entry takes 16 UUID bytes, one kind byte and eight timestamp bytes, the same sizes
        // parse reads back.
        final int instantBlockSize = 16 + 1 + Long.BYTES;
        byte[] header = new byte[headSize];
        header[0] = -11;
        header[3] = 6;
        header[4] = protocolVersion;
        header[5] = (byte)(sentinel >>> 8);
        header[6] = (byte)sentinel;
        header[7] = (byte)(amount & 0xff);
        ByteBuffer returnBuffer;
        
        // With no entries only the header is sent: 8 bytes with length 5.
        if (amount == 0) {
            header[1] = 0;
            header[2] = (byte)(headSize - 3);
            returnBuffer = ByteBuffer.wrap(header);
        } else {
            ByteBuffer byteBuffer = ByteBuffer.allocate(headSize + instantBlockSize * amount);
            byteBuffer.put(header);
            for (DeviceEntry entry : entries) {
                byteBuffer.put(UuidConverter.toBytes(entry.deviceId));
                byteBuffer.put(entry.kind);
                byteBuffer.putLong(entry.timestamp);
            }
            // длина без первых трёх байт
            final int totalSize = byteBuffer.position() - 3;
            // For two entries, 8 + 50 = 58 bytes are written, so totalSize is 55 and is stored
            // big-endian as 0x00, 0x37.
            byteBuffer.array()[1] = (byte)((totalSize >> 8) & 0xff);
            byteBuffer.array()[2] = (byte)(totalSize & 0xff);
            ((Buffer) byteBuffer).flip();
            // The capacity equals the written size, so this copy takes the whole message.
            returnBuffer = ByteBuffer.allocate(totalSize + 3);
            System.arraycopy(byteBuffer.array(), 0,
                    returnBuffer.array(), 0, totalSize + 3);
        }
        return returnBuffer;
    }

    public EntryListMessage(ConnectionHandler parent, NetChannel netChannel) {
        super(parent, netChannel);
    }

    public void parse(ByteBuffer buffer) {
        buffer.get(); // первый байт пропускаем

        protocolVersion = buffer.get();
        sentinel = buffer.getShort();

        int listSize;
        // If the buffer ends right after the sentinel, or the count is zero, entries stays
        // unchanged; an underflow inside the loop below propagates.
        try {
            listSize = buffer.get() & 0xff;
            if (listSize == 0) return;
        } catch (BufferUnderflowException ignore) {
            return;
        }

        for (int i = 0; i < listSize; i++) {
            byte[] deviceId = new byte[16];
            buffer.get(deviceId);
            byte deviceType = buffer.get();
            long timestamp = buffer.getLong();
            entries.add(new DeviceEntry(UuidConverter.fromBytes(deviceId), deviceType, timestamp));
        }
    }

    @Override
    public byte getSubtype() {
        return 6;
    }
}
