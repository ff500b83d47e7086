// Stand-in for androidx.room.SharedSQLiteStatement under its shortened name b.t.n: one compiled
// statement kept for reuse (field c) while it is not in use (field a); a() is acquire().
package b.t;

import java.util.concurrent.atomic.AtomicBoolean;

import b.v.a.f.f_2;

public abstract class n {

    /** Set while the kept statement is in use. */
    public final AtomicBoolean a = new AtomicBoolean(false);
    /** The kept statement. */
    public volatile f_2 c;
    private final i database;

    public n(i database) {
        this.database = database;
    }

    /** createQuery */
    public abstract String b();

    /** acquire: the kept statement, or a new one while it is in use. */
    public f_2 a() {
        database.b();
        if (!a.compareAndSet(false, true))
            return create();
        if (c == null)
            c = create();
        return c;
    }

    void release(f_2 statement) {
        if (statement == c)
            a.set(false);
    }

    private f_2 create() {
        return new f_2(database.getOpenHelper().getWritableDatabase().compileStatement(b()));
    }
}
