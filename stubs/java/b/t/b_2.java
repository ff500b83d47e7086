// Stand-in for androidx.room.EntityDeletionOrUpdateAdapter under its shortened name b.t.b_2: binds
// one entity to its UPDATE or DELETE statement (a(statement, entity)) and runs it (a(entity)).
package b.t;

import b.v.a.f.f_2;

public abstract class b_2<T> extends n {

    public b_2(i database) {
        super(database);
    }

    /** bind */
    public abstract void a(f_2 statement, T entity);

    /** handle: the number of rows changed. */
    public final int a(T entity) {
        f_2 statement = a();
        try {
            a(statement, entity);
            return statement.a();
        } finally {
            release(statement);
        }
    }
}
