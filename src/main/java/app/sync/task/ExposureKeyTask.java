package app.sync.task;

import app.cache.model.ContentBlob;
import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.net.packet.state.FullStatePacket;

import net.renvanix.TcpClient;

public class ExposureKeyTask extends BaseTask {

    public ExposureKeyTask(FileChunk user, ContentBlob scan, ResultCallback callback) {
        super(callback);

        // 2 tokens + sequence
        final TcpClient client = connectionManager.connector.connection;
        FullStatePacket packet = new FullStatePacket(client, client.channel);
        // Narrowing to short keeps only the low 16 bits; for example, 70000 becomes 4464.
        packet.sentinel = (short) scan.id;
        packet.deserialize(user.uuid);
        // locUuid must hold at least 16 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(scan.locUuid, 0, packet.firstToken, 0, 16);
        System.arraycopy(scan.uuid, 0, packet.secondToken, 0, 16);
        // The counter is the scan's time.
        packet.counter = scan.scanTimestamp;
        request = packet;
    }
}
