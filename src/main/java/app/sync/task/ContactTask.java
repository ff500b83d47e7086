/*
 * Builds a TimestampPacket with sentinel 1, the user's uuid and the given time, for submit to
 * send.
 */
package app.sync.task;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.state.TimestampPacket;

import net.renvanix.TcpClient;

public class ContactTask extends BaseTask {

    public ContactTask(FileChunk user, long now, ResultCallback callback) {
        super(callback);

        final TcpClient client = connectionManager.connector.connection;
        TimestampPacket packet = new TimestampPacket(client, client.channel);
        // The sentinel is a fixed 1, not taken from the user.
        packet.sentinel = 1;
        // deserialize copies the user's uuid as the token; the timestamp is now.
        packet.deserialize(user.uuid);
        packet.timestamp = now;
        request = packet;
    }
}
