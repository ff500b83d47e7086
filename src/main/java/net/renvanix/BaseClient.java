/*
 * Runs one network client as a single-threaded NIO loop. run() opens the selector, starts the TLS
 * worker thread when setupSecurity created one, and calls the subclass's connect(). Until running
 * is cleared, it then services TLS, flushes outbound and dispatches connect and read events. Other
 * threads only queue buffers through send() or stop the loop through shutdown(), and both wake the
 * selector. Received bytes are copied out by the BufferedProcessor, so the single readBuffer is
 * reused on every read. However the loop ends, its finally block closes every registered channel,
 * stops the TLS worker and closes the selector.
 */
package net.renvanix;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.TrustManagerFactory;

import app.ConnectionManager;
import app.net.tls.SslWorker;
import net.renvanix.channel.NetChannel;
import net.renvanix.handler.PacketDispatcher;
import net.renvanix.handler.buffer.BufferedProcessor;

/**
 * A client run on its own thread: a selector loop that connects, reads into the processor and
 * writes what send() queued. Only that thread touches the channels; subclasses open them in
 * connect() and register them in channelRegistry.
 */
public abstract class BaseClient extends ConnectionManager {

    public final String host;
    public final int port;
    public InetAddress address;
    public final BufferedProcessor processor;
    public final boolean disconnectOnUnknownPacket;
    public final boolean useSsl;
    /**
     * Copy-on-write, so the collection can be iterated while other threads add or remove
     * dispatchers.
     */
    public final Collection<PacketDispatcher> dispatchers = new CopyOnWriteArrayList<>();
    /**
     * Buffers send() queued, written in order by the loop once their channel is ready.
     */
    public final ConcurrentLinkedQueue<Map.Entry<NetChannel, ByteBuffer>> outbound = new ConcurrentLinkedQueue<>();
    // Holds the plaintext of one socket read, which is at most one TLS packet buffer.
    public final ByteBuffer readBuffer = ByteBuffer.allocate(1 << 16);
    /**
     * run() sets this to its own thread; shutdown(true) joins it, and skips the join when called
     * from the loop thread itself.
     */
    public Thread thread;

    public BaseClient(String host, int port, BufferedProcessor processor, boolean disconnectOnUnknownPacket, boolean useClientMode, boolean useSsl) {
        this.host = host;
        this.port = port;
        this.processor = processor;
        this.disconnectOnUnknownPacket = disconnectOnUnknownPacket;
        // BaseClient declares no useClientMode field; the value goes into inherited state.
        this.useClientMode = useClientMode;
        this.useSsl = useSsl;
    }

    public abstract void connect() throws IOException;

    @Override
    public void run() {
        thread = Thread.currentThread();
        Thread worker = null;
        try {
            // Opened before anything else, because send() and shutdown() call wakeup() on it.
            selector = Selector.open();
            setRunning(true);
            // sslExecutor is set only by setupSecurity, so that call must happen before the thread
            // starts or no TLS worker runs.
            if (sslExecutor != null) {
                worker = new Thread(sslExecutor, "sslWorker");
                worker.start();
            }
            try {
                connect();
            } catch (IOException e) {
                // The subclass reports the failure first; the rethrow then reaches the outer
                // catch, which logs it, and finally cleans up.
                connectFailed();
                throw e;
            }
            while (running) {
                // serviceTls decides how long select may block; a value of 0 makes select wait
                // until a key is ready or wakeup() is called.
                long timeout = serviceTls();
                // Flushing before select sends whatever was queued since the last pass without
                // waiting for another event.
                writeQueued();
                selector.select(timeout);
                Iterator<SelectionKey> keys = selector.selectedKeys().iterator();
                while (keys.hasNext()) {
                    SelectionKey key = keys.next();
                    // The selector never removes keys from its selected set itself; without this
                    // line the same key would be handled again on the next pass.
                    keys.remove();
                    // Skips a key cancelled earlier in this pass, for example by closeChannel.
                    if (!key.isValid())
                        continue;
                    // The else gives connect precedence: a key is read only after its connect has
                    // finished and it was switched to OP_READ.
                    if (key.isConnectable())
                        finishConnect(key);
                    else if (key.isReadable())
                        read(key);
                }
            }
        } catch (IOException e) {
            logger.log(Level.SEVERE, "Client loop stopped", e);
        } finally {
            setRunning(false);
            // Iterates over a copy, because closeChannel unregisters each channel from the map
            // being walked.
            for (NetChannel channel : new ArrayList<>(channelRegistry.channels.values()))
                closeChannel(channel);
            stopWorker(worker);
            try {
                selector.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void read(SelectionKey key) throws IOException {
        NetChannel channel = channelRegistry.find(key.channel());
        readBuffer.clear();
        // A count of -1 means the peer closed its side; the channel is closed and nothing is
        // processed.
        if (channel.read(readBuffer) < 0) {
            closeChannel(channel);
            return;
        }
        // flip limits the buffer to the bytes just read before the processor copies them out.
        readBuffer.flip();
        processor.process(channel, readBuffer);
    }

    /**
     * Writes the queued buffers while their channel is ready. A TLS channel is secure once its
     * handshake is done (SslConnection.active cleared), so writes wait for that.
     */
    public void writeQueued() throws IOException {
        Map.Entry<NetChannel, ByteBuffer> next;
        // Uses peek, not poll, so the head entry stays queued until its channel can take it.
        // Buffers therefore go out in send() order. A head whose channel is not ready also holds
        // back every entry behind it until a later pass.
        while ((next = outbound.peek()) != null) {
            NetChannel channel = next.getKey();
            // && binds tighter than ||, so writing stops if the socket is not connected, or if TLS
            // is on and the handshake has not finished.
            if (!channel.getChannel().isConnected() || useSsl && !channel.isSecure())
                return;
            outbound.poll();
            ByteBuffer buffer = next.getValue();
            // Repeats until the whole buffer has been written, however many write calls the
            // channel needs.
            while (buffer.hasRemaining())
                channel.write(buffer);
        }
    }

    /**
     * Completes the connect that OP_CONNECT reported and switches the key to OP_READ.
     */
    public abstract void finishConnect(SelectionKey key);

    /**
     * Called when connect() throws (an unresolvable host, an unreachable network); the loop then stops.
     */
    public abstract void connectFailed();

    /**
     * Any thread may call this; the loop does the write.
     */
    public void send(NetChannel channel, ByteBuffer buffer) {
        // Queues an immutable channel-and-buffer pair. wakeup() makes a blocked select return, so
        // writeQueued runs on the next pass.
        outbound.add(new AbstractMap.SimpleImmutableEntry<>(channel, buffer));
        selector.wakeup();
    }

    @Override
    public void closeChannel(NetChannel channel) {
        // Unregistered before closing, so the registry never lists a channel that is being closed
        // or already closed.
        channelRegistry.unregister(channel.getChannel());
        try {
            // A channel that never connected has no TLS session to close.
            if (channel.getChannel().isConnected())
                channel.close();
            else
                channel.getChannel().close();
        } catch (IOException e) {
            logger.log(Level.FINE, "Close failed", e);
        }
    }

    /**
     * Forgets the resolved address, so the next connect() looks the host up again.
     */
    public void reset() {
        address = null;
    }

    /**
     * Stops the loop, which closes the channels on its way out; wait also joins its thread.
     */
    public void shutdown(boolean wait) {
        // Clearing running and waking the selector ends the loop within one pass.
        setRunning(false);
        selector.wakeup();
        if (wait && thread != null && thread != Thread.currentThread()) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                // Restores the interrupt flag and returns without waiting any further.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Trusts the server certificate in the app's truststore asset; keyManagers may be null, as
     * the server asks for no client certificate.
     */
    public void setupSecurity(Context context, char[] keystorePassword, KeyManager[] keyManagers) {
        // Must run before run() starts, because the loop starts a TLS worker only if sslExecutor
        // is already set by this method.
        try (InputStream in = context.getAssets().open("truststore.p12")) {
            KeyStore trustStore = KeyStore.getInstance("PKCS12");
            trustStore.load(in, keystorePassword);
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(trustStore);
            sslContext = SSLContext.getInstance("TLS");
            // A null SecureRandom lets the JSSE provider choose its default source of randomness.
            sslContext.init(keyManagers, trust.getTrustManagers(), null);
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("The truststore cannot be loaded", e);
        }
        SSLParameters defaults = sslContext.getDefaultSSLParameters();
        protocols = defaults.getProtocols();
        cipherSuites = defaults.getCipherSuites();
        sslExecutor = new SslWorker(this);
    }

    public void stopWorker(Thread worker) {
        // The worker's run() sets running itself, so a stop that came first is repeated until
        // the thread has ended.
        while (worker != null && worker.isAlive()) {
            sslExecutor.setRunning(false);
            try {
                // Each pass waits at most 50 ms, which bounds how long an overwritten stop flag
                // stays overwritten before it is cleared again.
                worker.join(50);
            } catch (InterruptedException e) {
                // Restores the interrupt flag and abandons the wait, so the worker may still be
                // running when run() returns.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
