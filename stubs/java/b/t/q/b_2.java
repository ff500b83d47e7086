// Stand-in for androidx.room.util.DBUtil under its shortened name b.t.q.b_2: a() is query().
package b.t.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import b.t.i;
import androidx.room.RoomSQLiteQuery;

public final class b_2 {

    private b_2() {
    }

    /** The cursor is read as it comes, whatever maybeCopy says. */
    public static Cursor a(i db, RoomSQLiteQuery query, boolean maybeCopy, CancellationSignal signal) {
        // Room's DBUtil instead copies a windowed cursor into memory when maybeCopy is set and its
        // rows overflow the window.
        return db.query(query, signal);
    }
}
