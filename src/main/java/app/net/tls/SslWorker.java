/*
 * Runs delegated SSLEngine tasks on its own thread. enqueue() adds a connection to a shared deque
 * under its lock and wakes the thread in run(), which takes one connection at a time, runs all its
 * pending tasks outside the lock, then reports it to the handler cast to ConnectionManager.
 * setRunning(false) wakes a waiting run() so it can leave its loop.
 */
package app.net.tls;

import java.util.ArrayDeque;
import java.util.logging.Logger;

import app.ConnectionManager;
import app.util.log.LogFactory;

public class SslWorker implements Runnable {

    public static final Logger LOG = LogFactory.getLogger(SslWorker.class.getName());
    public final ArrayDeque<SslConnection> connections;
    public final ConnectionHandler handler;
    public boolean running = false;

    public SslWorker(final ConnectionHandler handler) {
        this.connections = new ArrayDeque<>();
        this.handler = handler;
    }

    public void enqueue(final SslConnection connection) {
        synchronized (connections) {
            connections.add(connection);
            connections.notify();
        }
    }

    public void setRunning(final boolean running) {
        this.running = running;
        if (!running) {
            synchronized (connections) {
                connections.notify();
            }
        }
    }

    @Override
    public void run() {
        LOG.config("Initializing...");
        running = true;
        loop:
        while (running) {
            final SslConnection conn;
            synchronized (connections) {
                // Rechecks after each wake, so a wake with the deque still empty and running still
                // true waits again; an interrupt is ignored.
                while (connections.isEmpty()) {
                    if (!running) {
                        break loop;
                    }
                    try {
                        connections.wait();
                    } catch (InterruptedException ignored) {
                    }
                }
                conn = connections.remove();
            }
            Runnable job;
            // Tasks run outside the lock, so enqueue() is not blocked while they execute.
            while ((job = conn.engine.getDelegatedTask()) != null) {
                job.run();
            }
            ((ConnectionManager) handler).onProcessed(conn);
        }
        LOG.config("Shutting down...");
        // Connections still queued at shutdown are dropped without their tasks run.
        connections.clear();
    }
}
