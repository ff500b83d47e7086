// Stand-in for androidx.room.RoomDatabase under its shortened name b.t.i: one SQLite file opened
// through SQLiteOpenHelper, its transactions, its queries, and the invalidation tracker (field e)
// that live queries are made from. Its Builder stands in for RoomDatabase.Builder.
package b.t;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

public abstract class i {

    /** The invalidation tracker. */
    public final InvalidationTracker e = createInvalidationTracker();

    private final int version;
    private SQLiteOpenHelper helper;

    protected i(int version) {
        this.version = version;
    }

    /** Names the tables that live queries can watch. */
    protected abstract InvalidationTracker createInvalidationTracker();

    /** Creates the schema in a new database file. */
    protected abstract void createAllTables(SQLiteDatabase db);

    public SQLiteOpenHelper getOpenHelper() {
        return helper;
    }

    /** assertNotMainThread */
    public void b() {
        // Always throws on the main thread here, while Room's builder can allow it with
        // allowMainThreadQueries().
        if (Looper.getMainLooper().isCurrentThread())
            throw new IllegalStateException("Cannot access the database on the main thread");
    }

    /** beginTransaction */
    public void c() {
        b();
        helper.getWritableDatabase().beginTransaction();
    }

    /** setTransactionSuccessful */
    public void h() {
        helper.getWritableDatabase().setTransactionSuccessful();
    }

    /** endTransaction: once the outermost transaction ends, the tracker looks for written tables. */
    public void e() {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.endTransaction();
        if (!db.inTransaction())
            e.refreshVersionsAsync();
    }

    /** Runs a query with its bound arguments. */
    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        b();
        return helper.getWritableDatabase().rawQueryWithFactory((db, driver, editTable, program) -> {
            query.bindTo(program);
            return new SQLiteCursor(driver, editTable, program);
        }, query.getSql(), null, null, signal);
    }

    private void open(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
            }

            // An upgrade leaves the old tables as they are here, unlike Room, which runs the given
            // migrations or throws when it has none.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // one schema version so far
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                e.onOpen(db);
            }
        };
    }

    /** RoomDatabase.Builder: a() is build(). */
    public static final class Builder<T extends i> {
        private final Context context;
        private final Class<T> klass;
        private final String name;

        public Builder(Context context, Class<T> klass, String name) {
            this.context = context.getApplicationContext();
            this.klass = klass;
            this.name = name;
        }

        /** The database class holds its own schema here, so it is made as it is; the file opens on first use. */
        public T a() {
            final T db;
            try {
                db = klass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create " + klass.getName(), e);
            }
            ((i) db).open(context, name);
            return db;
        }
    }
}
