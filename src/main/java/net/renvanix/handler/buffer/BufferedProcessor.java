/*
 * Feeds a read loop's bytes into per-channel accumulation buffers and into a queue of channels
 * that have unread bytes. process() fills both under the pendingChannels lock, and the subclass's
 * processPending() drains them. The incoming buffer is copied in full, so the caller may reuse it.
 */
package net.renvanix.handler.buffer;

import app.util.Config;
import net.renvanix.channel.NetChannel;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * Collects received bytes per channel and hands channels with unread bytes to processPending.
 * pendingChannels is also the lock for both collections.
 */
public abstract class BufferedProcessor {

    public final LinkedList<NetChannel> pendingChannels = new LinkedList<>();
    public final Map<NetChannel, ByteBuffer> channelBuffers = new HashMap<>();

    /**
     * Appends the readable bytes of data to the channel's buffer, kept in write mode with unread
     * data from index 0, then processes the pending channels on the calling thread.
     */
    public void process(NetChannel channel, ByteBuffer data) {
        // An empty buffer must never be queued: decodeFrames would not take the channel off.
        if (!data.hasRemaining())
            return;
        synchronized (pendingChannels) {
            ByteBuffer buffer = channelBuffers.get(channel);
            // A channel's first buffer is at least Config.getBufferSize() bytes, or larger if a
            // single read brings more.
            if (buffer == null)
                buffer = ByteBuffer.allocate(Math.max(Config.getBufferSize(), data.remaining()));
            else if (buffer.remaining() < data.remaining()) {
                // Grows to exactly the size needed. Example: 100 unread bytes, capacity 128 and 50
                // incoming bytes give 28 < 50, so a 150-byte buffer receives the 100 old bytes and
                // then the 50 new ones.
                ByteBuffer larger = ByteBuffer.allocate(buffer.position() + data.remaining());
                buffer.flip();
                larger.put(buffer);
                buffer = larger;
            }
            buffer.put(data);
            channelBuffers.put(channel, buffer);
            // A channel is queued only once, however many reads arrive before it is processed.
            if (!pendingChannels.contains(channel))
                pendingChannels.addLast(channel);
        }
        // Runs after the lock is released, on the thread that called process().
        processPending();
    }

    public abstract void processPending();

}
