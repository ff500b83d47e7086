package app.core.base.net;

import app.net.ConnectionStatusListener;

/**
 * A worker's wait for the connection: ConnectionManager tells it each status change.
 */
public interface ConnectionListener extends ConnectionStatusListener {
}
