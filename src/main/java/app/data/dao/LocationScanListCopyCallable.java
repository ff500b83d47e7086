package app.data.dao;

import b.t.k;

/**
 * The same mapping as LocationScanListCallable, for the second list of the scan history.
 */
public class LocationScanListCopyCallable extends LocationScanListCallable {

    public LocationScanListCopyCallable(LocationScanDaoImpl dao, k query) {
        super(dao, query);
    }
}
