/*
 * Builds a TokenSequencePacket from the user's uuid plus the first 16 bytes of the result's uuid,
 * keyed by the result's id.
 */
package app.sync.task;

import app.cache.model.FileChunk;
import app.cache.model.MetaRecord;
import app.net.ResultCallback;
import app.net.packet.token.TokenSequencePacket;

import net.renvanix.TcpClient;

public class KeyTask extends BaseTask {

    public KeyTask(FileChunk user, MetaRecord result, ResultCallback callback) {
        super(callback);

        final TcpClient client = connectionManager.connector.connection;
        TokenSequencePacket packet = new TokenSequencePacket(client, client.channel);
        // The cast keeps the low 16 bits, so id 65538 becomes sentinel 2.
        packet.sentinel = (short) result.id;
        packet.deserialize(user.uuid);
        // The uuid must hold at least 16 bytes, or arraycopy throws IndexOutOfBoundsException.
        System.arraycopy(result.uuid, 0, packet.peerToken, 0, 16);
        request = packet;
    }
}
