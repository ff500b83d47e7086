/*
 * Checks the app's Room database through its generated DAOs. Every call goes through off(), so it
 * runs on one background thread while the test thread only asserts. run() executes a DAO's kept
 * statement, and await() polls for LiveData deliveries while idling the main looper. Each test
 * writes its rows and reads them back through DAO methods or query callables.
 */
package app.data;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.cache.model.ContentBlob;
import app.cache.model.FileChunk;
import app.cache.model.MetaRecord;
import app.cache.model.Stats;
import app.data.dao.LocationScanDaoImpl;
import app.data.dao.LocationScanListCallable;
import app.data.dao.LocationScanListCopyCallable;
import app.data.dao.StatsDaoImpl;
import app.data.dao.StatsQueryCallable;
import app.data.dao.UserResultDaoImpl;
import app.data.dao.UserResultListCallableAlt;
import b.t.n;
import b.v.a.f.f_2;

import com.normenix.spreadit.data.database.SpreaditDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** spreadit.db through the app's own DAOs, off the main thread as the app uses them. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * A field, so JUnit's new instance per test method gives every test its own database object;
     * all of them use the file name spreadit.db.
     */
    final SpreaditDatabase db = a.a.a.b.a_2.a(RuntimeEnvironment.getApplication(), SpreaditDatabase.class, "spreadit.db").a();
    /**
     * A single thread, so all database calls within a test run in submission order.
     */
    final ExecutorService background = Executors.newSingleThreadExecutor();

    @After
    public void close() {
        background.shutdown();
    }

    <T> T off(Callable<T> work) throws Exception {
        // Blocks until the work is done; an exception thrown inside it reaches the test wrapped in
        // an ExecutionException.
        return background.submit(work).get();
    }

    /** Runs a kept statement once, as MessageTask does. */
    void run(n shared, Object... args) throws Exception {
        off(() -> {
            f_2 statement = shared.a();
            // Arguments bind by position starting at 1: a byte[] as a blob and any Number as a
            // long, so 3 binds as 3L. Any other type throws ClassCastException.
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof byte[]) statement.b.bindBlob(i + 1, (byte[]) args[i]);
                else statement.b.bindLong(i + 1, ((Number) args[i]).longValue());
            }
            // The statement runs between db.c() and db.h(), and db.e() follows in finally whether
            // or not the statement succeeded.
            db.c();
            try {
                statement.a();
                db.h();
            } finally {
                db.e();
                // Only the statement handed out as shared.c clears shared.a, and it does so even
                // when the statement threw.
                if (statement == shared.c) shared.a.set(false);
            }
            return null;
        });
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 tries 10 ms apart, about 5 seconds in all. The main looper is idled on each
        // try because LiveData delivers to observers on the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more after the loop, so a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void userInsertedAgainIsUpdated() throws Exception {
        // id 5 is set explicitly, so the second insert targets the same row.
        FileChunk user = new FileChunk();
        user.id = 5;
        user.uuid = new byte[16];
        user.version = 1;
        off(() -> { db.userDao().insert(user); return null; });
        user.contacts = 3;
        user.positives = 1;
        user.lastUpdate = 42;
        // Inserting the same id again must overwrite the counters rather than fail; version stays
        // 1 because it is never changed.
        off(() -> { db.userDao().insert(user); return null; });

        FileChunk read = off(() -> db.userDao().getSummary());
        assertEquals(5, read.id);
        assertEquals(3, read.contacts);
        assertEquals(1, read.positives);
        assertEquals(42, read.lastUpdate);
        assertEquals(1, read.version);
    }

    @Test
    public void registeredTestGetsItsStatusAndResult() throws Exception {
        UserResultDaoImpl dao = (UserResultDaoImpl) db.userResultDao();
        MetaRecord test = new MetaRecord();
        test.uuid = new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
        test.serial = 2;
        test.scanTimestamp = 1000;
        long id = off(() -> dao.insertAndReturnId(test));
        // A second insert of the same test returns -1, and countPending still sees one row.
        assertEquals(-1L, (long) off(() -> dao.insertAndReturnId(test)));
        assertEquals(1, (int) off(dao::countPending));

        // Two separate updates: the status by id, then result status 3 and time 5000 by uuid,
        // bound in that order.
        off(() -> { dao.updateStatus(id, 1); return null; });
        run(dao.updateStatusByUuidStatement, 3, 5000, test.uuid);

        // With both updates applied, the row leaves the pending count and joins the completed one.
        assertEquals(0, (int) off(dao::countPending));
        assertEquals(1, (int) off(dao::countCompleted));
        List<MetaRecord> done = off(new UserResultListCallableAlt(dao,
                RoomSQLiteQuery.acquire("SELECT * FROM user_result WHERE result_status != 0 ORDER BY RESULT_TIMESTAMP ASC", 0)));
        assertEquals(id, done.get(0).id);
        assertEquals(1, done.get(0).status);
        assertEquals(3, done.get(0).resultStatus);
        assertEquals(5000, done.get(0).resultTimestamp);
        assertEquals(2, done.get(0).serial);
    }

    @Test
    public void locationScanRoundTrip() throws Exception {
        LocationScanDaoImpl dao = db.locationScanDao();
        ContentBlob first = new ContentBlob();
        first.locUuid = new byte[16];
        first.uuid = new byte[]{7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7};
        first.latitude = 1.5f;
        first.longitude = 2.5f;
        first.scanTimestamp = 1000;
        ContentBlob second = new ContentBlob();
        // The second scan keeps defaults for every field except its time, including status 0.
        second.scanTimestamp = 2000;
        long firstId = off(() -> dao.insert(first));
        long secondId = off(() -> dao.insert(second));

        off(() -> { dao.updateStatus(firstId, 1); return null; });
        // the server gave the first scan's time as a contact date
        run(dao.pushedStatement, 1000);

        // result_status splits the scans. The untouched second scan stays in the result_status 0
        // list, while the first, whose time matched 1000, moves to the other list.
        List<ContentBlob> ok = off(new LocationScanListCallable(dao, RoomSQLiteQuery.acquire(
                "SELECT * FROM location_scan WHERE result_status = 0 ORDER BY SCAN_TIMESTAMP DESC", 0)));
        List<ContentBlob> contacts = off(new LocationScanListCopyCallable(dao, RoomSQLiteQuery.acquire(
                "SELECT * FROM location_scan WHERE result_status != 0 ORDER BY SCAN_TIMESTAMP DESC", 0)));
        assertEquals(1, ok.size());
        assertEquals(secondId, ok.get(0).id);
        assertEquals(0, ok.get(0).status);
        ContentBlob contact = contacts.get(0);
        assertEquals(firstId, contact.id);
        assertEquals(1, contact.resultStatus);
        assertEquals(1, contact.status);
        assertEquals(1000, contact.scanTimestamp);
        assertEquals(1.5, contact.latitude, 0);
        assertArrayEquals(first.uuid, contact.uuid);
        assertArrayEquals(first.locUuid, contact.locUuid);
        // getById reads one row back by the id that insert returned.
        assertEquals(2000, off(() -> dao.getById(secondId)).scanTimestamp);
    }

    @Test
    public void liveQueryDeliversAgainAfterWriteToItsTable() throws Exception {
        StatsDaoImpl dao = db.statsDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stats WHERE ID = ?", 1);
        query.bindLong(1, 1);
        // A LiveData over the stats table; seen records each delivery.
        LiveData<Stats> live = dao.db.e.a(new String[]{"stats"}, false, new StatsQueryCallable(dao, query));
        // The array lets the owner lambda return a registry that is itself built from that same
        // owner.
        LifecycleRegistry[] lifecycle = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> lifecycle[0];
        lifecycle[0] = new LifecycleRegistry(owner);
        // STARTED makes the observer active, so deliveries happen without an activity.
        lifecycle[0].setCurrentState(Lifecycle.State.STARTED);
        List<Object> seen = new ArrayList<>();
        live.observe(owner, seen::add);
        await(() -> seen.size() == 1);
        // No stats row with ID 1 exists yet, so the first delivery is null.
        assertNull(seen.get(0));

        // a write to another table: the scans' live query delivers again, the stats' does not
        List<Object> scans = new ArrayList<>();
        dao.db.e.a(new String[]{"location_scan"}, false, new LocationScanListCallable(db.locationScanDao(),
                RoomSQLiteQuery.acquire("SELECT * FROM location_scan", 0))).observe(owner, scans::add);
        await(() -> scans.size() == 1);
        off(() -> db.locationScanDao().insert(new ContentBlob()));
        await(() -> scans.size() == 2);
        Stats stats = new Stats();
        stats.id = 1;
        stats.scans = 7;
        off(() -> dao.insert(stats));
        await(() -> seen.size() >= 2);
        // Exactly two deliveries: the location_scan insert above added none to stats, and only the
        // stats insert did.
        assertEquals(2, seen.size());
        assertEquals(7, ((Stats) seen.get(1)).scans);
    }
}
