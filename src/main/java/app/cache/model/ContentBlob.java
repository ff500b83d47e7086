/*
 * Plain serializable record holding identifiers, a location, counts and statuses; scanTimestamp
 * defaults to the creation time and status to zero.
 */
package app.cache.model;

import app.model.SerializableModel;

public class ContentBlob extends SerializableModel {

    public byte[] locUuid;
    public int dateStatus;
    public int resultStatus;
    public int contacts;
    public byte[] uuid;
    public long id;
    public double latitude;
    public double longitude;
    public long scanTimestamp = System.currentTimeMillis();
    public int status = 0;
}
