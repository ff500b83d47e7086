/*
 * Cuts each queued channel's buffered bytes into frames and passes each complete frame to onFrame.
 * processPending works through pendingChannels from the head. decodeFrames expects the buffer in
 * write mode and keeps unfinished bytes at its start. It dequeues the channel when its bytes run
 * out or a frame is incomplete.
 */
package net.renvanix.handler.buffer;

import net.renvanix.channel.NetChannel;

import java.nio.ByteBuffer;

public abstract class FrameDecoder extends BufferedProcessor {

    // Each frame: op code (headerSize bytes), payload length (lengthSize bytes), payload
    public final int headerSize = 1;
    public final int lengthSize = 2;

    public final void decodeFrames(NetChannel channel, ByteBuffer buffer) {
        synchronized (pendingChannels) {
            buffer.flip();
            while (buffer.position() < buffer.limit()) {
                if (buffer.limit() - buffer.position() >= headerSize + lengthSize) {
                    // A single op byte is sign-extended, so 0xFF reaches onFrame as -1.
                    final int op = headerSize == 1 ? buffer.get() : buffer.getShort();
                    // The mask keeps the length unsigned, so bytes 0xFF 0xFF give 65535 rather
                    // than -1.
                    final int length = lengthSize == 2 ? buffer.getShort() & 0xFFFF : buffer.getInt();
                    if (buffer.limit() - buffer.position() >= length) {
                        byte[] data = new byte[length];
                        buffer.get(data);
                        onFrame(channel, (short) op, data);
                        // compact drops the consumed frame, and flip returns to read mode over the
                        // remaining bytes.
                        buffer.compact();
                        buffer.flip();
                        if (buffer.position() == buffer.limit()) {
                            channelBuffers.remove(channel);
                            pendingChannels.removeFirst();
                        }
                        continue;
                    }
                }
                // An incomplete frame is kept whole: rewinding to the start and compacting leaves
                // every unread byte, including any header bytes just read, at the front for the
                // next read.
                buffer.position(buffer.limit());
                buffer.flip();
                buffer.compact();
                pendingChannels.removeFirst();
                break;
            }
        }
    }

    @Override
    public void processPending() {
        synchronized (pendingChannels) {
            while (!pendingChannels.isEmpty()) {
                final NetChannel channel = pendingChannels.getFirst();
                final ByteBuffer buffer = channelBuffers.get(channel);
                // A channel with no buffer is dequeued and the loop stops, leaving later channels
                // queued.
                if (buffer == null) {
                    pendingChannels.removeFirst();
                    break;
                }
                decodeFrames(channel, buffer);
            }
        }
    }

    public abstract void onFrame(NetChannel channel, short op, byte[] data);

}
