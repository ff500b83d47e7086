/*
 * Maps every row of a pooled Room query over user_result columns into a list of MetaRecord
 * objects. The query is held for the callable's whole lifetime and released only in finalize, so
 * call can run many times, and each run opens and closes its own cursor. Column positions are
 * resolved from names once per call, before any row is read.
 */
package app.data.dao;

import android.database.Cursor;

import a.a.a.b.a_2;
import app.cache.model.MetaRecord;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class UserResultListCallable implements Callable<List<MetaRecord>> {

    public final UserResultDaoImpl dao;
    public final RoomSQLiteQuery query;

    public UserResultListCallable(UserResultDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<MetaRecord> call() {
        final Cursor _cursor = b.t.q.b_2.a(dao.database, query, false, null);
        try {
            // Indices are looked up by name here, outside the loop, so each row only does
            // positional reads.
            final int _cursorIndexOfId = a_2.b(_cursor, "id");
            final int _cursorIndexOfUuid = a_2.b(_cursor,"uuid");
            final int _cursorIndexOfSerial = a_2.b(_cursor,"serial");
            final int _cursorIndexOfResultStatus = a_2.b(_cursor, "result_status");
            final int _cursorIndexOfScanTimestamp = a_2.b(_cursor, "scan_timestamp");
            final int _cursorIndexOfResultTimestamp = a_2.b(_cursor, "result_timestamp");
            final int _cursorIndexOfStatus = a_2.b(_cursor, "status");
            // The list is presized to the row count; an empty result gives an empty list, never
            // null.
            final List<MetaRecord> _result = new ArrayList<MetaRecord>(_cursor.getCount());
            // A fresh cursor starts before the first row, so moveToNext visits every row in cursor
            // order and stops after the last one.
            while(_cursor.moveToNext()) {
                final MetaRecord _item;
                _item = new MetaRecord();
                // Each row gets its own new MetaRecord, so list entries never share state.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.uuid = _cursor.getBlob(_cursorIndexOfUuid);
                _item.serial = _cursor.getInt(_cursorIndexOfSerial);
                _item.resultStatus = _cursor.getInt(_cursorIndexOfResultStatus);
                _item.scanTimestamp = _cursor.getLong(_cursorIndexOfScanTimestamp);
                _item.resultTimestamp = _cursor.getLong(_cursorIndexOfResultTimestamp);
                _item.status = _cursor.getInt(_cursorIndexOfStatus);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor even when a read throws, while the query stays
            // held for the next call.
            _cursor.close();
        }
    }
}
