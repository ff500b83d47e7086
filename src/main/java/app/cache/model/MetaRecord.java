package app.cache.model;

import app.model.SerializableModel;

public class MetaRecord extends SerializableModel {

    public long id;
    public int kind;
    public long size;
    public byte[] hash;
    public int version;
    public long modifiedAt;
    /**
     * Starts at zero, the same as the Java default for an int.
     */
    public int state = 0;
}
