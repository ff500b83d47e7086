/*
 * Owns one TcpClient, the thread that runs it and the ConnectionListener that receives its
 * messages, together with the host, port and context used to build the client. connect creates a
 * fresh client, attaches the given status listener and packet dispatcher, and raises secure
 * logging to CONFIG, but it starts no thread; ConnectionManager starts one afterwards. disconnect
 * detaches the listener and dispatcher, shuts the client down, waits briefly for the thread and
 * clears all three references.
 */
package app.net;

import android.content.Context;
import android.os.Build;

import java.util.logging.Handler;
import java.util.logging.Level;

import app.net.protocol.ConnectionListener;

import net.renvanix.TcpClient;
import net.renvanix.handler.PacketDispatcher;
import app.util.log.LogFactory;

public class ConnectionHolder {
    public Thread thread = null;
    public TcpClient connection = null;
    public ConnectionListener messageHandler = null;

    public Context context = null;
    public String        host = null;
    /**
     * Stays -1 until ConnectionManager sets host and port from config, which it does before the
     * first connect.
     */
    public int         port = -1;

    public final void disconnect(final ConnectionStatusListener statusListener, final PacketDispatcher dispatcher) {
        if (connection != null) {
            if (statusListener != null) {
                connection.listener = null;
            }
            if (dispatcher != null) {
                connection.dispatchers.remove(dispatcher);
            }

            if (connection.running) {
                connection.shutdown(false);
            }

            // Needs thread to be set whenever connection is; ConnectionManager starts a thread
            // right after each connect.
            thread.setContextClassLoader(null);

            // give the client thread a short time to finish
            for (int i = 0; thread.isAlive() && (i < 10); i++) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    ;
                }
            }

            messageHandler = null;
            connection     = null;
            thread         = null;
        }
    }

    public final void connect(final ConnectionStatusListener statusListener, final PacketDispatcher dispatcher) {

        // Reused when a reconnect skips disconnect; disconnect nulls it, so the next connect
        // builds a new one.
        if (messageHandler == null) {
            messageHandler = new ConnectionListener();
        }

        connection = new TcpClient(host, port, messageHandler, true, true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            connection.setupSecurity(context, "KEYSTORE_PASSWORD".toCharArray(), null);

        } else {
            connection.setupSecurity(context, "KEYSTORE_PASSWORD".toCharArray(), null);

        }

        if (statusListener != null) {
            connection.listener = statusListener;
        }
        if (dispatcher != null) {
            connection.dispatchers.add(dispatcher);
        }

        messageHandler.client = connection;
        messageHandler.session = "";

        Level desiredLevel = Level.CONFIG;

        LogFactory.secureLogger.setLevel(desiredLevel);

        // Each handler filters records by its own level, so each one must be lowered too, or it
        // would still drop CONFIG records.
        for (Handler h : LogFactory.secureLogger.getHandlers()) {
            h.setLevel(desiredLevel);
        }
    }

}
