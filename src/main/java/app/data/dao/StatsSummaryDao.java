/*
 * Contract for the user row, FileChunk: EntityDao's writes plus a plain insert, a single read and
 * a LiveData read.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;

import app.cache.model.FileChunk;

/**
 * The user row: written as a whole, read once or as a live query.
 */
public abstract class StatsSummaryDao extends EntityDao<FileChunk> {

    public abstract void insert(FileChunk user);

    public abstract LiveData<FileChunk> getLiveSummaries();

    public abstract FileChunk getSummary();
}
