/*
 * Builds a StatusPacket with sentinel 1 and passes the user's uuid to deserialize, so submit can
 * send it.
 */
package app.sync.task;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.status.StatusPacket;

import net.renvanix.TcpClient;

public class LocationTask extends BaseTask {

    public LocationTask(FileChunk user, ResultCallback callback) {
        super(callback);

        final TcpClient client = connectionManager.connector.connection;
        StatusPacket packet = new StatusPacket(client, client.channel);
        packet.sentinel = 1;
        packet.deserialize(user.uuid);
        request = packet;
    }
}
