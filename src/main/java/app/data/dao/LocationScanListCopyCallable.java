/*
 * Adds nothing of its own: the constructor passes dao and query up, so call and finalize behave
 * exactly as in the parent.
 */
package app.data.dao;

import androidx.room.RoomSQLiteQuery;

/**
 * The same mapping as LocationScanListCallable, for the second list of the scan history.
 */
public class LocationScanListCopyCallable extends LocationScanListCallable {

    public LocationScanListCopyCallable(LocationScanDaoImpl dao, RoomSQLiteQuery query) {
        super(dao, query);
    }
}
