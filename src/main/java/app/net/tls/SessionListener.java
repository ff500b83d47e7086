/*
 * Empty type with no methods; SslConnection casts its listener to ConnectionManager for handshake
 * callbacks.
 */
package app.net.tls;

public interface SessionListener {
}
