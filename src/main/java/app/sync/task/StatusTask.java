/*
 * Builds an ExtendedTokenPacket with sentinel 1; no user data or deserialize call is involved.
 */
package app.sync.task;

import app.net.ResultCallback;
import app.net.packet.basic.ExtendedTokenPacket;

import net.renvanix.TcpClient;

public class StatusTask extends BaseTask {

    public StatusTask(ResultCallback callback) {
        super(callback);

        final TcpClient client = connectionManager.connector.connection;
        ExtendedTokenPacket packet = new ExtendedTokenPacket(client, client.channel);
        packet.sentinel = 1;
        request = packet;
    }
}
