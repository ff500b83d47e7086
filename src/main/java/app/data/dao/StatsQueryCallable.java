/*
 * Runs a stats query against the DAO's db and maps at most one row; the query stays held across
 * calls and is released on finalize.
 */
package app.data.dao;

import android.database.Cursor;

import a.a.a.b.a_2;
import app.cache.model.Stats;
import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Maps the first stats row the query returns, or gives null when there is none.
 */
public class StatsQueryCallable implements Callable<Stats> {

    public final StatsDaoImpl dao;
    public final RoomSQLiteQuery query;

    public StatsQueryCallable(StatsDaoImpl dao, RoomSQLiteQuery query) {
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
    public Stats call() {
        final Cursor _cursor = b.t.q.b_2.a(dao.db, query, false, null);
        try {
            Stats _result = null;
            // moveToFirst is false on an empty cursor, so null comes back; rows after the first
            // are never read.
            if (_cursor.moveToFirst()) {
                _result = new Stats();
                // Each index is looked up by column name at the point of use, so the table's
                // column order does not matter.
                _result.id = _cursor.getLong(a_2.b(_cursor, "id"));
                _result.scans = _cursor.getLong(a_2.b(_cursor, "scans"));
                _result.tested = _cursor.getLong(a_2.b(_cursor, "tested"));
                _result.locations = _cursor.getLong(a_2.b(_cursor, "locations"));
                _result.positive = _cursor.getLong(a_2.b(_cursor, "positive"));
                _result.totalTests = _cursor.getLong(a_2.b(_cursor, "total_tests"));
                _result.totalUsers = _cursor.getLong(a_2.b(_cursor, "total_users"));
                _result.contacts = _cursor.getLong(a_2.b(_cursor, "contacts"));
            }
            return _result;
        } finally {
            // Closed in the finally, so the cursor is released even if a read throws.
            _cursor.close();
        }
    }
}
