package app.core.base.storage.local.model;

import app.cache.model.FileChunk;

/**
 * The user row that test results are fetched for.
 */
public class ResultChunk extends FileChunk {

    /**
     * A copy of the user row, or null while there is none.
     */
    public static ResultChunk of(FileChunk user) {
        if (user == null) {
            return null;
        }
        ResultChunk chunk = new ResultChunk();
        chunk.offset = user.offset;
        chunk.index = user.index;
        chunk.data = user.data;
        chunk.length = user.length;
        chunk.startTime = user.startTime;
        chunk.endTime = user.endTime;
        chunk.crc = user.crc;
        return chunk;
    }
}
