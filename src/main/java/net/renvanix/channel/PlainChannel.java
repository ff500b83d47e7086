/*
 * Unencrypted NetChannel that passes reads, writes, close and connect completion straight to its
 * SocketChannel; flush, release and reset do nothing, and isSecure is false.
 */
package net.renvanix.channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

public final class PlainChannel implements NetChannel {

    public final SocketChannel channel;

    public PlainChannel(SocketChannel channel) {
        this.channel = channel;
    }

    @Override
    public int read(ByteBuffer buffer) throws IOException {
        // Returns the byte count, -1 at end of stream, and may return 0 on a non-blocking socket.
        return this.channel.read(buffer);
    }

    @Override
    public int write(ByteBuffer buffer) throws IOException {
        // A non-blocking write may take fewer bytes than remain; the rest stays in the buffer for
        // the caller.
        return this.channel.write(buffer);
    }

    @Override
    public void flush() {
        //There's nothing buffered internally to be flushed
    }

    @Override
    public void release() { //Nothing to release for a plain channel
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }

    @Override
    public java.nio.channels.SocketChannel getChannel() {
        return channel;
    }

    @Override
    public void reset() {
        //Nothing to reset for a plain channel
    }

    @Override
    public boolean completeConnect() throws IOException {
        // False while a non-blocking connect is still pending.
        return channel.finishConnect();
    }

    @Override
    public boolean isSecure() {
        return false;
    }

}
