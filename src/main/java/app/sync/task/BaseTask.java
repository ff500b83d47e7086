/*
 * Base for the request tasks. The constructor takes the connection manager from the app component
 * and keeps the callback. A subclass constructor then builds a packet and assigns it to request.
 * submit connects, registers the callback under the request's subtype and sentinel, and sends the
 * packet's buffer on the current channel.
 */
package app.sync.task;

import com.normenix.spreadit.Spreadit;
import com.normenix.spreadit.data.database.SpreaditDatabase;

import app.core.AppExecutors;
import app.di.AppComponent;
import app.net.ConnectionManager;
import app.net.ResultCallback;
import app.net.packet.SessionPacket;

import net.renvanix.TcpClient;
import net.renvanix.channel.NetChannel;

import java.io.Serializable;

public class BaseTask implements Serializable {

    public ConnectionManager connectionManager;

    public SessionPacket request = null;
    public ResultCallback callback = null;

    public BaseTask(ResultCallback callback) {
        AppComponent component = (AppComponent) Spreadit.component;
        SpreaditDatabase database = component.database.get();
        AppExecutors executors = component.executors.get();

        connectionManager = component.connectionManager.get();

        this.callback = callback;
    }

    public void submit() {

        // A task whose request was never set sends nothing.
        if (request != null) {
            connectionManager.connect();
            // Nothing is registered or sent unless the connection is up after connect returns.
            if (connectionManager.isConnected()) {
                if (callback != null) {
                    // callbacks are keyed by command and sentinel of the request
                    connectionManager.pendingTasks.put(String.valueOf(request.getSubtype()) + request.sentinel, callback);
                }
                final TcpClient client = connectionManager.connector.connection;
                final NetChannel channel = client.channel;
                // With no channel, the send is skipped, but the callback stays registered.
                if (channel != null) {
                    client.send(channel, request.getBuffer());
                }
            }
        }
    }
}
