// Stand-in for androidx.room.RoomSQLiteQuery under its real name; the work is in b.t.k, its
// shortened name.
package androidx.room;

public class RoomSQLiteQuery extends b.t.k {

    private RoomSQLiteQuery(String sql, int argCount) {
        super(sql, argCount);
    }

    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        return new RoomSQLiteQuery(sql, argCount);
    }
}
