/*
 * Wraps the user row that a results fetch is made for, copied from a FileChunk through of.
 */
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
        // A new object filled field by field, so reassigning fields of the copy leaves the source
        // row as it was.
        ResultChunk chunk = new ResultChunk();
        chunk.id = user.id;
        chunk.positives = user.positives;
        chunk.uuid = user.uuid;
        chunk.contacts = user.contacts;
        chunk.positiveDate = user.positiveDate;
        chunk.lastUpdate = user.lastUpdate;
        chunk.version = user.version;
        return chunk;
    }
}
