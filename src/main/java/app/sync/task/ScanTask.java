/*
 * Builds a TokenOnlyPacket with sentinel 1 and passes the user's uuid to deserialize, ready for
 * submit.
 */
package app.sync.task;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.state.TokenOnlyPacket;

import net.renvanix.TcpClient;

public class ScanTask extends BaseTask {

    public ScanTask(FileChunk user, ResultCallback callback) {
        super(callback);
        final TcpClient client = connectionManager.connector.connection;
        TokenOnlyPacket packet = new TokenOnlyPacket(client, client.channel);
        packet.sentinel = 1;
        packet.deserialize(user.uuid);
        request = packet;
    }
}
