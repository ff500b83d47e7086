/*
 * Plain serializable row of counts: every field is a long, id keys the row, and there is no logic
 * of its own.
 */
package app.cache.model;

import app.model.SerializableModel;

/**
 * The public counts of the stats row (id 1), as the stats screen shows them.
 */
public class Stats extends SerializableModel {

    public long id;
    public long scans;
    public long tested;
    public long locations;
    public long positive;
    public long totalTests;
    public long totalUsers;
    public long contacts;
}
