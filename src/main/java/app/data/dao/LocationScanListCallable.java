/*
 * Runs a location_scan query against the DAO's db, copies each cursor row into a new ContentBlob
 * and returns them as a list. It holds the query for its whole life: call can run it any number of
 * times, and the query is given back only when the object is finalized.
 */
package app.data.dao;

import android.database.Cursor;

import a.a.a.b.a_2;
import app.cache.model.ContentBlob;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps every location_scan row the query returns to a ContentBlob, in cursor order.
 */
public class LocationScanListCallable implements Callable<List<ContentBlob>> {

    public final LocationScanDaoImpl dao;
    public final RoomSQLiteQuery query;

    public LocationScanListCallable(LocationScanDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    /**
     * The query is released only here, never in call(), so repeated calls can reuse it.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<ContentBlob> call() {
        // The cursor is closed in the finally, so it is released even if a column lookup or a read
        // throws.
        final Cursor _cursor = b.t.q.b_2.a(dao.db, query, false, null);
        try {
            // Indexes are looked up once by column name, so the row loop does not depend on the
            // table's column order.
            final int _cursorIndexOfId = a_2.b(_cursor, "id");
            final int _cursorIndexOfUuid = a_2.b(_cursor, "uuid");
            final int _cursorIndexOfLocUuid = a_2.b(_cursor, "loc_uuid");
            final int _cursorIndexOfScanTimestamp = a_2.b(_cursor, "scan_timestamp");
            final int _cursorIndexOfStatus = a_2.b(_cursor, "status");
            final int _cursorIndexOfLatitude = a_2.b(_cursor, "latitude");
            final int _cursorIndexOfLongitude = a_2.b(_cursor, "longitude");
            final int _cursorIndexOfDateStatus = a_2.b(_cursor, "date_status");
            final int _cursorIndexOfResultStatus = a_2.b(_cursor, "result_status");
            final int _cursorIndexOfContacts = a_2.b(_cursor, "contacts");
            // The list may be refilled by its reader, so it is a modifiable ArrayList.
            final List<ContentBlob> _result = new ArrayList<ContentBlob>(_cursor.getCount());
            // An empty cursor skips the loop and yields an empty list, never null; the list's
            // initial capacity is the cursor's row count.
            while (_cursor.moveToNext()) {
                final ContentBlob _item = new ContentBlob();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.uuid = _cursor.getBlob(_cursorIndexOfUuid);
                _item.locUuid = _cursor.getBlob(_cursorIndexOfLocUuid);
                _item.scanTimestamp = _cursor.getLong(_cursorIndexOfScanTimestamp);
                // status, dateStatus, resultStatus and contacts are read as ints, the id and
                // timestamp as longs and the coordinates as doubles.
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _item.latitude = _cursor.getDouble(_cursorIndexOfLatitude);
                _item.longitude = _cursor.getDouble(_cursorIndexOfLongitude);
                _item.dateStatus = _cursor.getInt(_cursorIndexOfDateStatus);
                _item.resultStatus = _cursor.getInt(_cursorIndexOfResultStatus);
                _item.contacts = _cursor.getInt(_cursorIndexOfContacts);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
