package app.sync.task;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.basic.BasicTokenPacket;

import net.renvanix.TcpClient;

public class CodeTask extends BaseTask {

    public CodeTask(FileChunk user, ResultCallback callback) {
        super(callback);
        final TcpClient client = connectionManager.connector.connection;
        BasicTokenPacket packet = new BasicTokenPacket(client, client.channel);
        packet.deserialize(user.uuid);
        // Assigned after deserialize and cut to 16 bits, so an id of 65537 gives sentinel 1.
        packet.sentinel = (short) user.id;
        request = packet;
    }
}
