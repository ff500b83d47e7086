package app.cache.model;

import app.model.SerializableModel;

public class ContentBlob extends SerializableModel {

    public byte[] payload;
    public int width;
    public int height;
    public int quality;
    public byte[] checksum;
    public long timestamp;
    public double latitude;
    public double longitude;
    /**
     * Stamped with wall-clock milliseconds when the instance is constructed.
     */
    public long createdAt = System.currentTimeMillis();
    public int flags = 0;
}
