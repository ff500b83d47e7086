/*
 * Plain serializable record of an id, uuid bytes, a serial, scan and result timestamps and
 * statuses, with status starting at zero.
 */
package app.cache.model;

import app.model.SerializableModel;

public class MetaRecord extends SerializableModel {

    public long id;
    public int resultStatus;
    public long scanTimestamp;
    public byte[] uuid;
    public int serial;
    public long resultTimestamp;
    public int status = 0;
}
