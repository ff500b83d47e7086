/*
 * Opens one non-blocking client connection and tracks its state. connect resolves the host, starts
 * the socket connect and registers the key for OP_CONNECT. It then applies socket options from
 * Config, wraps the socket in an SslConnection or a PlainChannel and records the wrapper in
 * channelRegistry. Once the selector reports the key ready, finishConnect completes the connect
 * and switches the key to OP_READ. The listener hears 1 when connecting starts, 2 on success, 3 on
 * failure and 0 on close, and isConnected needs both the running flag and connected.
 */
package net.renvanix;

import app.net.ConnectionStatusListener;
import net.renvanix.channel.NetChannel;
import net.renvanix.channel.PlainChannel;
import app.net.tls.SslConnection;
import app.util.Config;
import net.renvanix.handler.buffer.BufferedProcessor;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;
import java.util.logging.Level;

import javax.net.ssl.SSLEngine;

public class TcpClient extends BaseClient implements ConnectionHandler {

    /**
     * Set by connect and read by finishConnect, so connect must run first; it holds the most
     * recently opened connection.
     */
    public NetChannel channel;
    public ConnectionStatusListener listener;
    /**
     * True only from a successful finishConnect until closeChannel.
     */
    public boolean connected = false;

    public TcpClient(String host, int port, BufferedProcessor processor, boolean disconnectOnUnknownPacket, boolean ssl) {
        super(host, port, processor, disconnectOnUnknownPacket, true, ssl);
    }

    @Override
    public void closeChannel(NetChannel channel) {
        // Reports status 0 and stops running before the base class closes the channel; the next
        // connect is not connected until its own connect completes.
        if (listener != null)
            listener.onStatusChanged(0);
        setRunning(false);
        connected = false;
        super.closeChannel(channel);
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public void connect() throws IOException {
        if (listener != null)
            listener.onStatusChanged(1);
        // Resolved only while unset, so a reconnect reuses the first lookup.
        if (address == null)
            address = InetAddress.getByName(host);
        SocketChannel socketChannel = SocketChannel.open();
        socketChannel.configureBlocking(false);
        // In non-blocking mode this usually returns before the connection exists; the selector
        // signals completion through OP_CONNECT.
        socketChannel.connect(new InetSocketAddress(address, port));
        // The key waits for OP_CONNECT. finishConnect switches it to OP_READ once the connect
        // completes.
        socketChannel.register(selector, SelectionKey.OP_CONNECT);
        // Config values
        int val = Config.getInt("socket.so_sndbuf");
        // A negative buffer size logs and ends the whole JVM with status -1; any other value goes
        // to the socket, which rejects zero with an IllegalArgumentException.
        if (val < 0) {
            Config.log.log(Level.SEVERE, "socket.so_sndbuf value is invalid: {0}. Shutting down", val);
            System.exit(-1);
        } else
            socketChannel.socket().setSendBufferSize(val);
        val = Config.getInt("socket.so_rcvbuf");
        if (val < 0) {
            Config.log.log(Level.SEVERE, "socket.so_rcvbuf value is invalid: {0}. Shutting down", val);
            System.exit(-1);
        } else
            socketChannel.socket().setReceiveBufferSize(val);
        socketChannel.socket().setKeepAlive(Config.getBoolean("socket.so_keepalive"));
        socketChannel.socket().setReuseAddress(Config.getBoolean("socket.so_reuseaddr"));
        val = Config.getInt("socket.ip_tos");
        // Same negative check as the buffer sizes; setTrafficClass also rejects values above 255.
        if (val < 0) {
            Config.log.log(Level.SEVERE, "socket.ip_tos value is invalid: {0}. Shutting down", val);
            System.exit(-1);
        } else
            socketChannel.socket().setTrafficClass(val);
        int port = socketChannel.socket().getPort();
        NetChannel connection;
        if (useSsl) {
            SSLEngine engine = sslContext.createSSLEngine(null, port);
            engine.setUseClientMode(useClientMode);
            engine.setNeedClientAuth(needClientAuth);
            try {
                // If rejected, the engine keeps its existing enabled protocols, and the warning
                // lists every protocol the engine supports; cipher suites below are handled the
                // same way.
                engine.setEnabledProtocols(protocols);
            } catch (IllegalArgumentException e) {
                logger.log(Level.WARNING, "Provided protocols invalid, using default", e);
                String[] supportedProtocols = engine.getSupportedProtocols();
                String defaultProtocols = "";
                for (int i = 0; i < supportedProtocols.length; i++)
                    defaultProtocols += " " + supportedProtocols[i];
                logger.log(Level.WARNING, "Default protocols: " + defaultProtocols);
            }
            try {
                engine.setEnabledCipherSuites(cipherSuites);
            } catch (IllegalArgumentException e) {
                logger.log(Level.WARNING, "Provided cipher suites invalid, using default", e);
                String[] supportedCipherSuites = engine.getSupportedCipherSuites();
                String defaultCipherSuites = "";
                for (int i = 0; i < supportedCipherSuites.length; i++)
                    defaultCipherSuites += " " + supportedCipherSuites[i];
                logger.log(Level.WARNING, "Default cipherSuits: " + defaultCipherSuites);
            }
            connection = new SslConnection(socketChannel, engine, false, sslExecutor, readRegistry, this, this);
        } else
            connection = new PlainChannel(socketChannel);
        channel = connection;

        // Keyed by the raw SocketChannel, so code holding only the selected channel can look up
        // its wrapper.
        channelRegistry.register(channel.getChannel(), channel);
    }

    public boolean isConnected() {
        // closeChannel clears both flags, and a failed finishConnect clears running.
        return running && connected;
    }

    @Override
    public void finishConnect(SelectionKey key) {
        try {
            // TCP_NODELAY is set before the connect is completed, and an IOException from either
            // call takes the failure path.
            channel.getChannel().socket().setTcpNoDelay(Config.getBoolean("socket.tcp_nodelay"));
            channel.completeConnect();
        } catch (IOException e) {
            // On failure the listener hears 3, running stops, and the key is cancelled so the
            // selector drops it; connected stays false.
            if (listener != null)
                listener.onStatusChanged(3);
            setRunning(false);
            logger.log(Level.SEVERE, "IOE at finishConnect(), shutting down", e);
            key.cancel();
            return;
        }
        connected = true;
        if (listener != null)
            listener.onStatusChanged(2);
        // Read interest replaces connect interest, so the key stops reporting connect readiness.
        key.interestOps(SelectionKey.OP_READ);
    }

    @Override
    public void connectFailed() {
        // Told as for a refused connection, so the status listener hears 3.
        if (listener != null)
            listener.onStatusChanged(3);
    }

}
