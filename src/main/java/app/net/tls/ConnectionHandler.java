/*
 * Empty type with no methods; SslWorker casts its instance to ConnectionManager to report
 * processed connections.
 */
package app.net.tls;

public interface ConnectionHandler {
}
