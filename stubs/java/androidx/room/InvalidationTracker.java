// Stand-in for androidx.room.InvalidationTracker (room-runtime, served only as an AAR), the type of
// RoomDatabase.e: TEMP triggers log each write to the tracked tables; after every outermost
// transaction the log is read off the main thread, and the live queries that name a written table
// run again and deliver their new result.
package androidx.room;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InvalidationTracker {

    private final b.t.i database;
    private final String[] tables;
    /** Runs the log checks and the live queries, one at a time. */
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "room-query");
        thread.setDaemon(true);
        return thread;
    });
    /** Every live query made here, as long as something else holds it. */
    private final Set<TrackedLiveData<?>> observers = Collections.newSetFromMap(new WeakHashMap<>());
    /** The observed ones are held here too, so they outlive their caller's reference. */
    private final Set<TrackedLiveData<?>> active = new HashSet<>();

    public InvalidationTracker(b.t.i database, String... tables) {
        this.database = database;
        this.tables = tables;
    }

    /** The log table and its triggers are TEMP: they live on the connection, made as it opens. */
    public void onOpen(SQLiteDatabase db) {
        db.execSQL("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_name TEXT PRIMARY KEY)");
        // Makes triggers for every table at open. The library makes them only for the tables an
        // observer watches and drops them when none does.
        for (String table : tables) {
            for (String op : new String[]{"INSERT", "UPDATE", "DELETE"}) {
                db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + table + "_" + op
                        + "` AFTER " + op + " ON `" + table
                        + "` BEGIN INSERT OR IGNORE INTO room_table_modification_log VALUES ('" + table + "'); END");
            }
        }
    }

    public void refreshVersionsAsync() {
        executor.execute(this::refresh);
    }

    private void refresh() {
        Set<String> written = new HashSet<>();
        SQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
        db.beginTransaction();
        try (Cursor cursor = db.rawQuery("SELECT table_name FROM room_table_modification_log", null)) {
            while (cursor.moveToNext())
                written.add(cursor.getString(0));
            db.execSQL("DELETE FROM room_table_modification_log");
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        if (written.isEmpty())
            return;
        List<TrackedLiveData<?>> all;
        synchronized (observers) {
            all = new ArrayList<>(observers);
        }
        for (TrackedLiveData<?> data : all)
            data.onInvalidated(written);
    }

    /** createLiveData: every caller passes inTransaction false. */
    public <T> LiveData<T> a(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        // inTransaction is ignored and the table names go unchecked here. The library throws
        // IllegalArgumentException for an unknown table and runs the query in a transaction when
        // asked.
        return new TrackedLiveData<>(tableNames, computeFunction);
    }

    private final class TrackedLiveData<T> extends LiveData<T> {
        final List<String> tableNames;
        final Callable<T> compute;
        volatile boolean invalid = true;
        volatile boolean observed;

        TrackedLiveData(String[] tableNames, Callable<T> compute) {
            this.tableNames = Arrays.asList(tableNames);
            this.compute = compute;
            synchronized (observers) {
                observers.add(this);
            }
        }

        @Override
        protected void onActive() {
            observed = true;
            synchronized (observers) {
                active.add(this);
            }
            if (invalid)
                run();
        }

        @Override
        protected void onInactive() {
            observed = false;
            synchronized (observers) {
                active.remove(this);
            }
        }

        void onInvalidated(Set<String> written) {
            // Names are matched as given. The library also maps a view to the tables under it.
            if (Collections.disjoint(tableNames, written))
                return;
            invalid = true;
            if (observed)
                run();
        }

        void run() {
            executor.execute(() -> {
                if (!invalid)
                    return;
                invalid = false;
                try {
                    postValue(compute.call());
                } catch (Exception e) {
                    throw new RuntimeException("Exception while computing database live data", e);
                }
            });
        }
    }
}
