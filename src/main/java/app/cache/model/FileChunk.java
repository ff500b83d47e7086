/*
 * Plain serializable record of an id, uuid bytes, contact and positive counts, two dates and a
 * version.
 */
package app.cache.model;

import app.model.SerializableModel;

public class FileChunk extends SerializableModel {

    public long id;
    public int positives;
    public byte[] uuid;
    public int contacts;
    public long positiveDate;
    public long lastUpdate;
    public int version;
}
