// Stand-in for androidx.room.EntityInsertionAdapter under its shortened name b.t.c_2: binds one
// entity to its INSERT statement (a) and runs it, returning the new row id or -1 (b).
package b.t;

import b.v.a.f.f_2;

public abstract class c_2<T> extends n {

    public c_2(i database) {
        super(database);
    }

    /** bind */
    public abstract void a(f_2 statement, T entity);

    /** insertAndReturnId */
    public final long b(T entity) {
        f_2 statement = a();
        try {
            a(statement, entity);
            return statement.b.executeInsert();
        } finally {
            release(statement);
        }
    }
}
