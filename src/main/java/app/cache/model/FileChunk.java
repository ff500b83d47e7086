package app.cache.model;

import app.model.SerializableModel;

/**
 * Fields left unset keep Java defaults: zero, or null for the arrays.
 */
public class FileChunk extends SerializableModel {

    public long offset;
    public int index;
    public byte[] data;
    public int length;
    public long startTime;
    public long endTime;
    public int crc;
}
