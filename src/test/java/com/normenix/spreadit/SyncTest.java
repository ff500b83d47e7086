package com.normenix.spreadit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo.State;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.cache.model.ContentBlob;
import app.cache.model.FileChunk;
import app.cache.model.MetaRecord;
import app.di.AppComponent;
import app.net.MessageTask;
import app.net.ResultCallback;
import app.protocol.message.v2.StatusMessageV2;
import b.w.z;

import com.normenix.spreadit.activities.ForceUpdateActivity;
import com.normenix.spreadit.data.database.SpreaditDatabase;
import com.normenix.spreadit.work.HelloPeriodicWorker;
import com.normenix.spreadit.work.ScanDatesWorker;
import com.normenix.spreadit.work.ScanLocationWorker;
import com.normenix.spreadit.work.UserResultWorker;
import com.normenix.spreadit.work.UserResultsOneTimeWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import protocol.message.Message;
import protocol.message.settings.SettingsMessage;

import server.StandInServer;

/**
 * The app starting and talking to the server stand-in on 127.0.0.1: each round trip is driven by
 * its worker through the work manager and checked in the database as MessageTask writes it.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Public and static so that other test classes can set results on the server through it.
     */
    public static StandInServer server;

    /** Started before any Application, so the first hello of each finds it. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which server.port() reports once the server has
        // started.
        server = new StandInServer(0);
        server.start();
        // The actual port goes into the server.port property, the same key StatsAndResultsTest
        // sets for its own server.
        app.util.Config.properties.setProperty("server.port", String.valueOf(server.port()));
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    /** A fresh start: each test's app opens its own database, as a new process would. */
    public static class FreshApp extends Spreadit {
        @Override
        public void onCreate() {
            // The static instance is cleared before super.onCreate, so the new Application does
            // not pick up a database object left by an earlier test.
            SpreaditDatabase.instance = null;
            super.onCreate();
        }
    }

    /** Started after the terms were accepted. */
    public static class AcceptedApp extends FreshApp {
        @Override
        public void onCreate() {
            // commit() writes synchronously, so the accepted flag is stored before super.onCreate
            // runs; mode 0 is MODE_PRIVATE.
            getSharedPreferences("sharedPrefs", 0).edit().putBoolean("ACCEPTED_TERMS", true).commit();
            super.onCreate();
        }
    }

    @Test
    @Config(application = FreshApp.class)
    public void startEnqueuesThePeriodicWorkAndWithoutTermsSendsNothing() throws Exception {
        assertTrue(Spreadit.component instanceof AppComponent);
        List<State> results = states("SP_WORK_RESULTS");
        List<State> hello = states("SP_WORK_HELLO");
        // Both lists are observed before waiting: the periodic results work must reach ENQUEUED,
        // and the hello work must report at least one state.
        await(() -> results.contains(State.ENQUEUED) && !hello.isEmpty());

        // The hello succeeds without writing a user row, because FreshApp never sets the accepted
        // flag.
        assertEquals(State.SUCCEEDED, run(HelloPeriodicWorker.class));
        assertEquals(0, count("SELECT COUNT(*) FROM user"));
    }

    @Test
    @Config(application = AcceptedApp.class)
    public void registersThenFetchesStatsAndStatus() throws Exception {
        // 0: the first hello registers; 7: registering fetches the stats
        List<State> stats = states("SP_WORK_STATS_ONE_TIME");
        // Registering triggers the one-time stats work, so its success means the first hello has
        // already registered.
        await(() -> stats.contains(State.SUCCEEDED));
        // The registered uuid is stored as 16 bytes.
        assertEquals(1, count("SELECT COUNT(*) FROM user WHERE length(uuid) = 16"));
        assertTrue(count("SELECT total_users FROM stats WHERE id = 1") > 0);

        // 1: the next hello asks for the status, which stamps the row and schedules the rest
        assertEquals(State.SUCCEEDED, run(HelloPeriodicWorker.class));
        // The status reply stamps last_update with a positive value.
        assertTrue(count("SELECT last_update FROM user") > 0);
        // No notification with id 1 is posted while there is no contact.
        assertNull(notifications().getNotification(1));
        List<State> periodic = states("SP_WORK_SCAN_DATES");
        await(() -> periodic.contains(State.ENQUEUED));
    }

    @Test
    @Config(application = AcceptedApp.class)
    public void scansAndTestsMeetAsContacts() throws Exception {
        // Kept so that the re-registration below can be shown to produce a different uuid.
        FileChunk first = awaitUser();
        // Both users scan this place; the first scan is dated 60_000 ms, one minute, ago, and the
        // contact scan later uses the current time.
        UUID place = UUID.randomUUID();
        UUID test = UUID.randomUUID();
        // 2 and 5: a scan and a test go up and are marked
        long scan = scan(place, System.currentTimeMillis() - 60_000);
        long result = off(() -> db().userResultDao().insertAndReturnId(record(test)));
        // Each upload is run to its end, and both rows must then hold status 1.
        assertEquals(State.SUCCEEDED, awaitEnd(ScanLocationWorker.scanWorkName(scan), () -> ScanLocationWorker.scheduleScan(app(), scan)));
        assertEquals(State.SUCCEEDED, awaitEnd(UserResultWorker.resultWorkName(result), () -> UserResultWorker.scheduleResult(app(), result)));
        assertEquals(1, count("SELECT status FROM location_scan WHERE id = ?", scan));
        assertEquals(1, count("SELECT status FROM user_result WHERE id = ?", result));

        // 6: the lab's positive result arrives, with its notification
        assertTrue(server.result(test, StandInServer.POSITIVE));
        // run() gives the one-time results worker a new unique name, so it runs now even though
        // the periodic results work exists.
        assertEquals(State.SUCCEEDED, run(UserResultsOneTimeWorker.class));
        // The positive result is stored as result_status 3 and comes with notification 2.
        assertEquals(3, count("SELECT result_status FROM user_result WHERE id = ?", result));
        assertNotNull(notifications().getNotification(2));

        // another user scans the same place: a new registration on this device
        sqlite().delete("user", null, null);
        // The user row was just deleted, so this hello registers again and gives a second user on
        // the same device.
        assertEquals(State.SUCCEEDED, run(HelloPeriodicWorker.class));
        assertFalse(java.util.Arrays.equals(first.uuid, awaitUser().uuid));
        long contact = scan(place, System.currentTimeMillis());
        assertEquals(State.SUCCEEDED, awaitEnd(ScanLocationWorker.scanWorkName(contact), () -> ScanLocationWorker.scheduleScan(app(), contact)));

        // 1, 3, 4: the status tells of the contact, whose date marks the scan and is acknowledged
        List<State> dates = states("SP_WORK_SCAN_DATES_ONE_TIME");
        // Both lists are observed before the hello runs, so the works it leads to cannot report
        // unseen.
        List<State> received = states("SP_WORK_SCAN_DATES_RECEIVED_ONE_TIME");
        assertEquals(State.SUCCEEDED, run(HelloPeriodicWorker.class));
        // The status reports one contact, and notification 1 is posted for it.
        assertEquals(1, count("SELECT contacts FROM user"));
        assertNotNull(notifications().getNotification(1));
        await(() -> dates.contains(State.SUCCEEDED) && received.contains(State.SUCCEEDED));
        assertEquals(1, count("SELECT result_status FROM location_scan WHERE id = ?", contact));
        // Only the second user's scan is marked; the first user's earlier scan keeps result_status
        // 0.
        assertEquals(0, count("SELECT result_status FROM location_scan WHERE id = ?", scan));
    }

    @Test
    @Config(application = AcceptedApp.class)
    public void errorRepliesEndTheWorkAndAForceUpdateCancelsIt() throws Exception {
        FileChunk user = awaitUser();
        List<State> stats = states("SP_WORK_STATS_ONE_TIME");
        await(() -> stats.contains(State.SUCCEEDED));
        // a user the server does not know gets error replies
        user.uuid = z.a(UUID.randomUUID());
        // A random uuid has just replaced the user's, so the server does not know this user; the
        // update and the insert run together on the background thread.
        off(() -> {
            db().userDao().update(user);
            return db().userResultDao().insertAndReturnId(record(UUID.randomUUID()));
        });
        // An error reply ends the one-time results work as FAILED.
        assertEquals(State.FAILED, run(UserResultsOneTimeWorker.class));
        // The scan dates work ends back in ENQUEUED, which awaitEnd reports as a retry.
        assertEquals(State.ENQUEUED, awaitEnd("SP_WORK_SCAN_DATES_ONE_TIME", () -> ScanDatesWorker.schedule(app())));

        // Observed before the version changes, so the cancellation is recorded.
        List<State> results = states("SP_WORK_RESULTS");
        // With protocol.version at "0", the hello is expected to lead to the periodic results work
        // being cancelled and to ForceUpdateActivity being started.
        app.util.Config.properties.setProperty("protocol.version", "0");
        try {
            run(HelloPeriodicWorker.class);
            Intent[] started = new Intent[1];
            // getNextStartedActivity removes the intent it returns, so the intent is captured in
            // the array cell at the moment it is seen.
            await(() -> results.contains(State.CANCELLED)
                    && (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            assertEquals(ForceUpdateActivity.class.getName(), started[0].getComponent().getClassName());
        } finally {
            // The finally block restores "1" even when the await fails, so later tests see it.
            app.util.Config.properties.setProperty("protocol.version", "1");
        }
    }

    @Test
    @Config(application = FreshApp.class)
    public void aStatusForAUserRowThatIsGoneStillAnswers() throws Exception {
        StatusMessageV2 status = new StatusMessageV2(null, null);
        status.sentinel = 99;
        List<Message> answered = new ArrayList<>();
        // MessageTask.run() is called directly on the background thread; off blocks until it
        // returns, so the callback's additions are visible to the assertions.
        off(() -> {
            // Only the Message overload records anything; a SettingsMessage answer is ignored.
            new MessageTask(((AppComponent) Spreadit.component).connectionManager.get().workRescheduler, status, new ResultCallback() {
                public void onResult(Message message) {
                    answered.add(message);
                }

                public void onResult(SettingsMessage message) {
                }
            }).run();
            return null;
        });
        // Exactly one answer arrives, even though FreshApp with no accepted terms leaves no user
        // row.
        assertEquals(1, answered.size());
        assertEquals(0, count("SELECT COUNT(*) FROM user"));
    }

    // helpers

    static int runs;

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static SpreaditDatabase db() {
        // The cast assumes the component is an AppComponent, as the first test asserts.
        return ((AppComponent) Spreadit.component).database.get();
    }

    public static SQLiteDatabase sqlite() {
        // Raw access through the same open helper, used for direct deletes and for count.
        return db().getOpenHelper().getWritableDatabase();
    }

    public static long count(String sql, Object... args) {
        // Each argument is bound in its string form, so a long id of 5 is bound as "5".
        String[] values = new String[args.length];
        for (int i = 0; i < args.length; i++)
            values[i] = String.valueOf(args[i]);
        // longForQuery returns the long in the first column of the first row, so count also reads
        // single values such as a status; a query with no rows throws SQLiteDoneException.
        return DatabaseUtils.longForQuery(sqlite(), sql, values);
    }

    static org.robolectric.shadows.ShadowNotificationManager notifications() {
        // The shadow lets tests look up a posted notification by its id.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The DAOs refuse the main thread, which the test runs on. */
    public static <T> T off(Callable<T> work) throws Exception {
        // get() blocks the test until the work finishes and rethrows any failure wrapped in an
        // ExecutionException.
        return background.submit(work).get();
    }

    /**
     * A single thread, so work submitted through off runs one task at a time in submission order.
     */
    static final ExecutorService background = Executors.newSingleThreadExecutor();

    public static long scan(UUID place, long time) throws Exception {
        // The row gets the place, a new random uuid and the given time; callers use the returned
        // long as the row id in the scan work name.
        ContentBlob scan = new ContentBlob();
        scan.locUuid = z.a(place);
        scan.uuid = z.a(UUID.randomUUID());
        scan.scanTimestamp = time;
        return off(() -> db().locationScanDao().insert(scan));
    }

    public static MetaRecord record(UUID test) {
        // The record is built but not inserted; callers insert it through the result DAO.
        MetaRecord record = new MetaRecord();
        record.uuid = z.a(test);
        record.scanTimestamp = System.currentTimeMillis();
        return record;
    }

    public static FileChunk awaitUser() throws Exception {
        // The user row is polled for before its summary is read, since registration happens in
        // background work.
        await(() -> count("SELECT COUNT(*) FROM user") > 0);
        return off(() -> db().userDao().getSummary());
    }

    public static List<State> states(String uniqueWorkName) {
        // The list keeps every state in arrival order, not just the latest one, behind a
        // synchronized wrapper.
        List<State> states = Collections.synchronizedList(new ArrayList<>());
        // Each callback adds the state of every work info it receives, so the same state may
        // appear more than once.
        WorkManagerImpl.getInstance(app()).b(uniqueWorkName).observeForever(infos -> infos.forEach(info -> states.add(info.b)));
        return states;
    }

    /** Runs the worker once, as one-time work, and returns the state it ends in. */
    public static State run(Class<? extends ListenableWorker> worker) {
        // The counter makes every name new, for example "HelloPeriodicWorker1" and then
        // "HelloPeriodicWorker2", so no earlier unique work under that name stands in the way.
        String name = worker.getSimpleName() + ++runs;
        return awaitEnd(name, () -> WorkManagerImpl.getInstance(app())
                .enqueueUniqueWork(name, new WorkRequest(worker, new Data.Builder().build(), 0, 0, 60_000)));
    }

    /** Starts the work and waits until it has run and left RUNNING (ENQUEUED again: a Retry). */
    public static State awaitEnd(String uniqueWorkName, Runnable start) {
        // Observing before starting means no state from the run can be missed.
        List<State> states = states(uniqueWorkName);
        start.run();
        // A RUNNING must have been seen, and the latest state must differ from it; checking only
        // the latest state could stop on an ENQUEUED from before the run.
        await(() -> states.contains(State.RUNNING) && states.get(states.size() - 1) != State.RUNNING);
        // The last state is the result: SUCCEEDED, FAILED, CANCELLED, or ENQUEUED again when the
        // worker asked to retry.
        return states.get(states.size() - 1);
    }

    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 1500; i++) {
            // The test runs on the main thread, so pending main-looper tasks, including work
            // observers, run only when they are idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean())
                return;
            try {
                // At most 1500 rounds with a 20 ms sleep, about 30 seconds plus idling time,
                // before the test fails.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure that carries the cause.
                throw new AssertionError(e);
            }
        }
        fail("timed out");
    }
}
