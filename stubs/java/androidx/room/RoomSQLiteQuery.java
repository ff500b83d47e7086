// Stand-in for androidx.room.RoomSQLiteQuery: an SQL text and its bound arguments, run by DBUtil
// (b.t.q.b_2).
package androidx.room;

import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery {

    private final String sql;
    private final Long[] args;

    private RoomSQLiteQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Long[argCount + 1];
    }

    /**
     * Each call makes a new query here, unlike Room's, which takes one from a shared pool that
     * release() hands it back to.
     */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }

    public void bindLong(int index, long value) {
        args[index] = value;
    }

    /** Nothing is pooled here, so there is nothing to hand back. */
    public void release() {
    }

    public String getSql() {
        return sql;
    }

    /** Binds the arguments to the compiled query; an unbound one stays NULL. */
    public void bindTo(SQLiteProgram program) {
        for (int index = 1; index < args.length; index++) {
            if (args[index] != null)
                program.bindLong(index, args[index]);
        }
    }
}
