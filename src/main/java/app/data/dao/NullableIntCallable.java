/*
 * Runs one pooled Room query on the DAO's database and turns the first column of the first row
 * into an Integer, or null. The query is released only in finalize, so the same callable can be
 * called repeatedly, and each call opens and closes its own cursor.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public class NullableIntCallable implements Callable<Integer> {

    public final UserResultDaoImpl dao;
    public final RoomSQLiteQuery query;

    public NullableIntCallable(UserResultDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Integer call() {
        final Cursor cursor = b.t.q.b_2.a(dao.database, query, false, null);
        try {
            // Null comes back both when the result has no rows and when the first column of the
            // first row is SQL NULL; a single row holding 7 gives 7.
            return cursor.moveToFirst() && !cursor.isNull(0) ?
                    Integer.valueOf(cursor.getInt(0)) : null;

        } finally {
            cursor.close();
        }
    }
}
