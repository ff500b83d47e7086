/*
 * Builds a TokenPacket with sentinel 1 and passes the user's uuid to deserialize, ready for
 * submit.
 */
package app.sync.task;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.token.TokenPacket;

import net.renvanix.TcpClient;

public class ReportTask extends BaseTask {

    public ReportTask(FileChunk user, ResultCallback callback) {
        super(callback);
        final TcpClient client = connectionManager.connector.connection;
        TokenPacket packet = new TokenPacket(client, client.channel);
        packet.sentinel = 1;
        packet.deserialize(user.uuid);
        request = packet;
    }
}
