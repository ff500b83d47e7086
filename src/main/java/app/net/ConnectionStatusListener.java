/*
 * Listener told of a connection status as an int; STATUS_NAMES holds four status labels at indexes
 * 0 to 3.
 */
package app.net;

public interface ConnectionStatusListener {

    String[] STATUS_NAMES = new String[]{
            "STATUS_DISCONNECTED",
            "STATUS_CONNECTING",
            "STATUS_CONNECTED",
            "STATUS_CONN_FAILED"
    };

    void onStatusChanged(int connectionStatus);
}
