/*
 * Declares an empty interface used as the listener type held by timeout entries.
 */
package app.net.timeout;

public interface TimeoutHandler {
}
