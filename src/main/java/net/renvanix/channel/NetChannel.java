/*
 * Common contract for plain and secure socket connections: buffer-based reads and writes, connect
 * completion, flush, release, reset, close and access to the underlying SocketChannel.
 */
package net.renvanix.channel;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface NetChannel {

    public int read(ByteBuffer buffer) throws IOException;

    public int write(ByteBuffer buffer) throws IOException;

    public void flush();

    public void release() throws IOException;

    public void close() throws IOException;

    public java.nio.channels.SocketChannel getChannel();

    public void reset() throws IOException;

    public boolean completeConnect() throws IOException;

    public boolean isSecure();

}
