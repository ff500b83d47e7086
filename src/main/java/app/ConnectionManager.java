/*
 * Runs the TLS housekeeping of a client's network loop. Worker threads report through onProcessed
 * and onHandshakeDone, which only queue the connection and wake the selector. The I/O thread then
 * calls serviceTls to resume those handshakes and to close channels whose read deadline in
 * readRegistry has passed. The processed queue is the only state shared across threads. Subclasses
 * decide how a channel is closed, and serviceTls's return value tells the loop how long it may
 * wait before the next deadline.
 */
package app;

import java.io.IOException;
import java.nio.channels.Selector;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLContext;

import app.net.timeout.TimeoutHandler;
import app.net.timeout.entry.ReadRegistry;
import app.net.timeout.entry.TimeoutEntry;
import app.net.tls.ConnectionHandler;
import app.net.tls.SessionListener;
import app.net.tls.SslConnection;
import app.net.tls.SslWorker;
import app.util.log.LogFactory;
import net.renvanix.channel.ChannelRegistry;
import net.renvanix.channel.NetChannel;

/**
 * The TLS side of a client's I/O loop. SslConnection and SslWorker call back into it; everything
 * they hand over is queued and done on the I/O thread, which alone touches the channels.
 */
public abstract class ConnectionManager implements Runnable, ConnectionHandler, SessionListener, TimeoutHandler {

    public final Logger logger = LogFactory.getLogger(getClass().getName());
    public Selector selector;
    /**
     * volatile, so a value set through setRunning on another thread is seen by the thread that
     * reads it.
     */
    public volatile boolean running = false;
    public final ChannelRegistry channelRegistry = new ChannelRegistry();

    public SSLContext sslContext;
    public boolean useClientMode;
    public boolean needClientAuth = false;
    public String[] protocols;
    public String[] cipherSuites;
    public SslWorker sslExecutor;
    public final ReadRegistry readRegistry = new ReadRegistry();
    /**
     * Connections whose delegated tasks the SslWorker has run, waiting for the I/O thread.
     */
    public final ConcurrentLinkedQueue<SslConnection> processed = new ConcurrentLinkedQueue<>();

    public void setRunning(boolean running) {
        this.running = running;
    }

    public abstract void closeChannel(NetChannel channel);

    /**
     * Called once at the end of a handshake; wakes the loop so the writes queued meanwhile go
     * out.
     */
    public void onHandshakeDone(SslConnection connection) {
        selector.wakeup();
    }

    /**
     * Called on the SslWorker thread; the I/O thread resumes the handshake in serviceTls.
     */
    public void onProcessed(SslConnection connection) {
        // The connection is queued before the wakeup, so the woken loop already finds it when it
        // drains the queue.
        processed.add(connection);
        selector.wakeup();
    }

    /**
     * On the I/O thread: takes the handshake on where the delegated tasks left it, then closes
     * every channel whose read deadline has passed. Returns the milliseconds until the next
     * deadline, 0 when there is none.
     */
    public long serviceTls() {
        SslConnection connection;
        while ((connection = processed.poll()) != null) {
            try {
                connection.flush();
                connection.release();
            } catch (IOException e) {
                logger.log(Level.WARNING, "Handshake failed", e);
                // A failed flush or release closes just that connection, and the loop goes on with
                // the rest of the queue.
                closeChannel(connection);
            }
        }
        TimeoutEntry entry;
        long now = System.currentTimeMillis();
        while ((entry = readRegistry.expired(now)) != null) {
            // expired() has already taken the entry off the registry; the flag marks it cancelled
            // before its channel is closed.
            entry.cancelled = true;
            logger.log(Level.WARNING, "Read timed out");
            closeChannel(entry.owner);
        }
        TimeoutEntry next = readRegistry.first();
        // Every deadline left is later than now, so expiry 10 500 at now 10 200 gives 300; the
        // floor of 1 keeps a pending deadline from reading as the 0 that means none.
        return next == null ? 0 : Math.max(1, next.expiryTime - now);
    }
}
