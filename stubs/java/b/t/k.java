// Stand-in for androidx.room.RoomSQLiteQuery under its shortened name b.t.k (acquire is a(),
// release is b()): an SQL text and its bound arguments, run by DBUtil (b.t.q.b_2).
package b.t;

import android.database.sqlite.SQLiteProgram;

import androidx.room.RoomSQLiteQuery;

public class k {

    private final String sql;
    private final Long[] args;

    protected k(String sql, int argCount) {
        this.sql = sql;
        this.args = new Long[argCount + 1];
    }

    /** acquire */
    public static k a(String sql, int argCount) {
        return RoomSQLiteQuery.acquire(sql, argCount);
    }

    public void bindLong(int index, long value) {
        args[index] = value;
    }

    /** release: nothing is pooled here, so there is nothing to hand back. */
    public void b() {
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
