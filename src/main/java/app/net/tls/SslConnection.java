/*
 * Couples a non-blocking socket channel with an SSLEngine through four buffers sized from the
 * engine's session: plaintext in appIn and appOut, TLS records in netIn and netOut. release()
 * drives the handshake from the handshake status in lastResult, or from the engine before any
 * result exists, doing the matching unwrap, wrap or delegated tasks, and recursing while results
 * are OK. write() and read() encrypt and decrypt, store their result in lastResult, then call
 * release() so a pending handshake step goes on. Delegated tasks run inline or go to the
 * SslWorker, and taskPending stops double queuing until flush() refreshes lastResult.
 */
package app.net.tls;

import java.io.IOException;
import java.net.SocketException;
import java.nio.BufferOverflowException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLEngineResult.HandshakeStatus;
import javax.net.ssl.SSLEngineResult.Status;
import javax.net.ssl.SSLException;

import app.ConnectionManager;
import net.renvanix.channel.NetChannel;
import app.net.timeout.TimeoutHandler;
import app.net.timeout.entry.ReadRegistry;
import app.net.timeout.entry.TimeoutEntry;
import app.util.Config;
import app.util.log.LogFactory;

public final class SslConnection implements NetChannel {

    public static final Logger LOG = LogFactory.getLogger(SslConnection.class.getName());
    public final SocketChannel channel;
    public final SSLEngine engine;
    /**
     * When true, release() runs delegated engine tasks on the calling thread; when false it queues
     * this connection on worker and returns.
     */
    public boolean inline;
    public final SslWorker worker;
    public final SessionListener listener;
    public final ReadRegistry readRegistry;
    public final TimeoutHandler allocator;
    /**
     * appIn and appOut are sized to the session's application buffer size, netIn and netOut to its
     * packet buffer size, and none are reallocated later; netIn, netOut and appOut are kept in
     * fill mode between calls, each use flipping, working, then compacting.
     */
    public final ByteBuffer appIn;
    public final ByteBuffer appOut;
    public final ByteBuffer netIn;
    public final ByteBuffer netOut;
    // cancellation context.
    public TimeoutEntry pendingRead;
    /**
     * active stays true from construction until release() sees the handshake end; taskPending is
     * set while the connection sits on the worker's queue and cleared by flush().
     */
    public volatile boolean active, taskPending;
    /**
     * Lets the NOT_HANDSHAKING branch of release() report completion once for a handshake that
     * ends without a FINISHED status; both completion paths clear it.
     */
    public boolean initialHandshake;
    /**
     * Result of the latest wrap or unwrap; null until the first one, which makes release() ask the
     * engine for its status and create pendingRead.
     */
    public SSLEngineResult lastResult;

    /**
     * Starts with active and initialHandshake set and no lastResult, so the first release() reads
     * the engine's status directly.
     */
    public SslConnection(final SocketChannel channel, final SSLEngine engine, boolean inline, final SslWorker worker, final ReadRegistry readRegistry, final SessionListener listener, final TimeoutHandler allocator) {
        this.active = true;
        this.channel = channel;
        this.engine = engine;
        this.inline = inline;
        this.initialHandshake = true;
        this.lastResult = null;
        this.worker = worker;
        this.listener = listener;
        this.readRegistry = readRegistry;
        this.allocator = allocator;
        this.taskPending = false;
        int aplen = engine.getSession().getApplicationBufferSize();
        int netlen = engine.getSession().getPacketBufferSize();
        this.appIn = ByteBuffer.allocate(aplen);
        this.appOut = ByteBuffer.allocate(aplen);
        this.netIn = ByteBuffer.allocate(netlen);
        this.netOut = ByteBuffer.allocate(netlen);
    }

    @Override
    public void flush() {
        // Replaces the handshake status of the last result with the engine's status now: after
        // the delegated tasks ran (NEED_TASK), once a FINISHED was handled, or when a new
        // handshake begins. The next release() then takes the right step. Requires lastResult to
        // be non-null.
        lastResult = new SSLEngineResult(lastResult.getStatus(), engine.getHandshakeStatus(), lastResult.bytesProduced(), lastResult.bytesConsumed());
        taskPending = false;
    }

    /**
     * Copies all of out into appOut, wraps what the engine accepts into netOut, lets release()
     * continue any handshake step, then sends netOut. Returns plaintext bytes consumed: count is
     * appOut's fill before wrapping and the compact leaves the rest, so 100 queued with 40 left
     * afterwards returns 60. A put beyond appOut's free space throws BufferOverflowException.
     */
    @Override
    public int write(ByteBuffer out) throws IOException {
        while (out.hasRemaining()) {
            appOut.put(out.get());
        }
        int count = appOut.position();
        // netOut is cleared so the wrap writes from its start.
        netOut.clear();
        appOut.flip();
        lastResult = engine.wrap(appOut, netOut);
        appOut.compact();
        // Every status except OK ends in an exception before release() or the send; only OK
        // continues.
        switch (lastResult.getStatus()) {
            case BUFFER_UNDERFLOW:
                LOG.log(Level.FINEST, "{0} BUFFER_UNDERFLOW", channel.socket().getRemoteSocketAddress());
                throw new BufferUnderflowException();
            case BUFFER_OVERFLOW:
                LOG.log(Level.FINEST, "{0} BUFFER_OVERFLOW", channel.socket().getRemoteSocketAddress());
                throw new BufferOverflowException();
            case CLOSED:
                LOG.log(Level.FINEST, "{0} CLOSED", channel.socket().getRemoteSocketAddress());
                throw new SSLException("SSLEngine is CLOSED");
            case OK:
                LOG.log(Level.FINEST, "{0} OK", channel.socket().getRemoteSocketAddress());
                break;
            default:
                break;
        }
        // release() runs before the send and may itself wrap and send handshake records when the
        // engine asks for them.
        release();
        flushNetOut();
        return count - appOut.position();
    }

    /**
     * Reads what the socket has into netIn, then unwraps record by record, copying each batch of
     * plaintext into in, until netIn is empty or a non-OK status stops the loop. Returns plaintext
     * bytes copied, or -1 when the engine's inbound side is done or the peer closed the socket.
     * Underflow re-arms the read timeout and returns without release(); overflow drops it and
     * throws; OK drops it and CLOSED shuts input, both then calling release().
     */
    @Override
    public int read(ByteBuffer in) throws IOException {
        if (engine.isInboundDone()) {
            return -1;
        }
        // A read of 0 bytes does not stop the method: the loop below still unwraps whatever netIn
        // already holds.
        int count = channel.read(netIn);
        if (count == -1) {
            return count;
        }
        LOG.log(Level.FINEST, "encryptedIn after read pos {0} lim {1} cap {2}",
                new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
        int size = 0;
        while (netIn.position() > 0) {
            // appIn is cleared each round because its content is copied into in right after the
            // unwrap.
            appIn.clear();
            netIn.flip();
            LOG.log(Level.FINEST, "encryptedIn after flip pos {0} lim {1} cap {2}",
                    new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
            lastResult = engine.unwrap(netIn, appIn);
            netIn.compact();
            LOG.log(Level.FINEST, "decryptedIn after unwrap {0} lim {1} cap {2}",
                    new Object[]{appIn.position(), appIn.limit(), appIn.capacity()});
            LOG.log(Level.FINEST, "encryptedIn after compact pos {0} lim {1} cap {2}",
                    new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
            if (appIn.position() > 0) {
                // Absolute get(i) copies without moving appIn's position, which the next line then
                // uses as the byte count.
                for (int i = 0; i < appIn.position(); i++) {
                    in.put(appIn.get(i));
                }
                size += appIn.position();
            }
            // Underflow means netIn holds only part of a record; without this break the loop would
            // retry the same partial record forever, since netIn's position stays above zero.
            if (lastResult.getStatus() != Status.OK) {
                break;
            }
        }
        switch (lastResult.getStatus()) {
            case BUFFER_UNDERFLOW:
                // The old timeout is removed only if not cancelled, and a new one with the
                // configured period is registered, so each partial record restarts the wait for
                // the rest.
                if (!pendingRead.cancelled)
                    readRegistry.remove(pendingRead);
                pendingRead = new TimeoutEntry(this, allocator, Config.getTimeoutPeriod());
                readRegistry.add(pendingRead);
                LOG.log(Level.FINEST, "{0} BUFFER_UNDERFLOW", channel.socket().getRemoteSocketAddress());
                // Returns before release(); lastResult keeps the underflow until the next read
                // replaces it.
                return size;
            case BUFFER_OVERFLOW:
                if (!pendingRead.cancelled)
                    readRegistry.remove(pendingRead);
                LOG.log(Level.FINEST, "{0} BUFFER_OVERFLOW", channel.socket().getRemoteSocketAddress());
                throw new BufferOverflowException();
            case CLOSED:
                LOG.log(Level.FINEST, "{0} CLOSED", channel.socket().getRemoteSocketAddress());
                /* closed from remote party */
                channel.socket().shutdownInput();
                break;
            case OK:
                if (!pendingRead.cancelled)
                    readRegistry.remove(pendingRead);
                LOG.log(Level.FINEST, "{0} OK", channel.socket().getRemoteSocketAddress());
                break;
            default:
                break;
        }
        release();
        return size;
    }

    @Override
    public SocketChannel getChannel() {
        return channel;
    }

    /**
     * Begins a new handshake on this connection and drives its first steps at once; requires
     * lastResult to be non-null because flush() reads it.
     */
    @Override
    public void reset() throws IOException {
        engine.beginHandshake();
        // The last result predates the new handshake: release() takes the engine's status now.
        flush();
        release();
    }

    /**
     * Sends pending netOut, then closes the engine's outbound side, or the inbound side if
     * outbound is already done, and returns early when both are done. The finally block closes the
     * socket in every case, even if release() throws.
     */
    @Override
    public void close() throws IOException {
        try {
            flushNetOut();
            if (!engine.isOutboundDone()) {
                engine.closeOutbound();
            } else if (engine.isInboundDone()) {
                return;
            } else {
                engine.closeInbound();
            }
            // The last result predates the close, and after a finished handshake the engine may
            // still report NOT_HANDSHAKING: the close_notify waits for the wrap release() does.
            lastResult = new SSLEngineResult(Status.OK, HandshakeStatus.NEED_WRAP, 0, 0);
            release();
        } finally {
            channel.close();
        }
    }

    /**
     * Returns true once the handshake has finished, because release() clears active at that point.
     */
    @Override
    public boolean isSecure() {
        return !active;
    }

    /**
     * Takes one handshake step per call and calls itself again while the last wrap or unwrap
     * returned OK. Inline NEED_TASK runs the tasks, refreshes lastResult, then falls into
     * NEED_UNWRAP whatever the new status; queued NEED_TASK returns. NEED_UNWRAP reads and
     * unwraps, NEED_WRAP wraps and sends, and FINISHED or a first NOT_HANDSHAKING notifies the
     * listener. A later NOT_HANDSHAKING returns, ending the recursion.
     */
    @Override
    public void release() throws IOException {
        HandshakeStatus status;
        // A null lastResult marks the first call: it creates pendingRead without registering it
        // and takes the status from the engine.
        if (lastResult == null) {
            pendingRead = new TimeoutEntry(this, allocator, Config.getTimeoutPeriod());
            status = engine.getHandshakeStatus();
        } else {
            status = lastResult.getHandshakeStatus();
        }
        switch (status) {
            case NEED_TASK:
                LOG.log(Level.FINEST, "{0} NEED_TASK", channel.socket().getRemoteSocketAddress());
                if (inline) {
                    Runnable job;
                    while ((job = engine.getDelegatedTask()) != null) {
                        job.run();
                    }
                    flush();
                } else {
                    // Keeps the connection from being queued again while the worker still holds
                    // it; flush() clears the flag.
                    if (!taskPending) {
                        worker.enqueue(this);
                        taskPending = true;
                    }
                }
                // Only the inline path falls through into NEED_UNWRAP.
                if (!inline) {
                    return;
                }
            case NEED_UNWRAP:
                LOG.log(Level.FINEST, "{0} NEED_UNWRAP", channel.socket().getRemoteSocketAddress());
                LOG.log(Level.FINEST, "encryptedIn before read pos {0} lim {1} cap {2}",
                        new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
                // When inbound is done no read is made and count is logged as -1; the unwrap below
                // still runs on what netIn holds.
                int count = engine.isInboundDone() ? -1 : channel.read(netIn);
                LOG.log(Level.FINEST, "Read {0} bytes", count);
                LOG.log(Level.FINEST, "encryptedIn after read pos {0} lim {1} cap {2}",
                        new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
                netIn.flip(); // data mode
                LOG.log(Level.FINEST, "encryptedIn after flip pos {0} lim {1} cap {2}",
                        new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
                // An IllegalStateException from unwrap is logged and dropped, and lastResult keeps
                // its earlier value for the status switch below.
                try {
                    lastResult = engine.unwrap(netIn, appIn);
                    netIn.compact();
                    LOG.log(Level.FINEST, "encryptedIn after compact pos {0} lim {1} cap {2}",
                            new Object[]{netIn.position(), netIn.limit(), netIn.capacity()});
                } catch (IllegalStateException e) {
                    LOG.log(Level.FINEST, "Ignoring exception in close()");
                }
                break;
            case NEED_WRAP:
                LOG.log(Level.FINEST, "{0} NEED_WRAP", channel.socket().getRemoteSocketAddress());
                // With an empty appOut the engine still produces handshake or close_notify records
                // on its own.
                appOut.flip();
                lastResult = engine.wrap(appOut, netOut);
                appOut.compact();
                // After a CLOSED wrap a SocketException while sending the closing record is
                // swallowed; for other statuses it propagates.
                if (lastResult.getStatus() == Status.CLOSED) {
                    try {
                        flushNetOut();
                    } catch (SocketException ignored) {
                    }
                } else {
                    flushNetOut();
                }
                break;
            // Clears active, notifies the listener once, then falls through to NOT_HANDSHAKING,
            // which stops there. flush() puts the engine's status in place of the FINISHED, so a
            // later call does not report it again.
            case FINISHED:
                LOG.log(Level.FINEST, "{0} FINISHED", channel.socket().getRemoteSocketAddress());
                active = false;
                initialHandshake = false;
                flush();
                ((ConnectionManager) listener).onHandshakeDone(this);
            case NOT_HANDSHAKING:
                LOG.log(Level.FINEST, "{0} NOT_HANDSHAKING", channel.socket().getRemoteSocketAddress());
                // On the first handshake this notifies and continues to the status switch; the
                // recursive call sees initialHandshake cleared and returns.
                if (initialHandshake) {
                    initialHandshake = false;
                    active = false;
                    ((ConnectionManager) listener).onHandshakeDone(this);
                } else {
                    // bailout
                    return;
                }
        }
        // keep driving the handshake while the engine reports OK
        switch (lastResult.getStatus()) {
            // Underflow and overflow end the drive without recursion; the next read or write calls
            // release() again.
            case BUFFER_UNDERFLOW:
                LOG.log(Level.FINEST, "{0} BUFFER_UNDERFLOW", channel.socket().getRemoteSocketAddress());
                break;
            case BUFFER_OVERFLOW:
                LOG.log(Level.FINEST, "{0} BUFFER_OVERFLOW", channel.socket().getRemoteSocketAddress());
                break;
            case CLOSED:
                LOG.log(Level.FINEST, "{0} CLOSED", channel.socket().getRemoteSocketAddress());
                // A CLOSED result that finished the outbound side also shuts down the socket's
                // output; either way driving stops.
                if (engine.isOutboundDone()) {
                    channel.socket().shutdownOutput();
                }
                return;
            case OK:
                LOG.log(Level.FINEST, "{0} OK", channel.socket().getRemoteSocketAddress());
            // OK falls into default and recurses with the updated lastResult, adding one stack
            // frame per handshake step.
            default:
                release();
                break;
        }
    }

    /**
     * Finishes a non-blocking connect; once connected it starts the TLS handshake and drives it.
     * Returns false, doing nothing else, while the connect is still pending.
     */
    @Override
    public boolean completeConnect() throws IOException {
        boolean ret;
        if (ret = channel.finishConnect()) {
            engine.beginHandshake();
            release();
        }
        return ret;
    }

    /**
     * Writes all of netOut to the socket and returns the byte count, leaving netOut empty in fill
     * mode. On a non-blocking channel a full send buffer makes write return 0, so the loop repeats
     * until everything is sent; retry counts the writes and is logged only when above one.
     */
    public final int flushNetOut() throws IOException {
        /* bytes/empty mode */
        netOut.flip();
        int count = 0;
        int retry = 0;
        while (netOut.hasRemaining()) {
            count += channel.write(netOut);
            retry++;
        }
        netOut.compact(); // buffer mode
        LOG.log(Level.FINEST, "{0} Flushed {1} bytes, {2} retries.",
                new Object[]{channel.socket().getRemoteSocketAddress(), count, retry > 1 ? retry : 0});
        return count;
    }
}
