/*
 * Drives MainActivity under Robolectric through scanning a place's QR code, then checks the
 * results in the database, the work manager and on screen. show() encodes the text with ZXing into
 * a PNG, written under the name CaptureActivity.FRAME_FILE gives. A click on the scan button makes
 * the app start CaptureActivity for a result, and scanner() builds that activity from the intent
 * and hands its result back to MainActivity. The server is started once for the class through
 * SyncTest, whose static helpers do the waiting, the SQL reads and the DAO calls off the main
 * thread. history() and shows() read the screen: the top fragment in the container, and any
 * visible text.
 */
package app.scan.ui;

import static com.normenix.spreadit.SyncTest.app;
import static com.normenix.spreadit.SyncTest.await;
import static com.normenix.spreadit.SyncTest.awaitEnd;
import static com.normenix.spreadit.SyncTest.awaitUser;
import static com.normenix.spreadit.SyncTest.count;
import static com.normenix.spreadit.SyncTest.db;
import static com.normenix.spreadit.SyncTest.off;
import static com.normenix.spreadit.SyncTest.record;
import static com.normenix.spreadit.SyncTest.run;
import static com.normenix.spreadit.SyncTest.sqlite;
import static com.normenix.spreadit.SyncTest.states;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.work.WorkInfo.State;
import androidx.work.impl.WorkManagerImpl;

import app.cache.model.ContentBlob;
import app.ui.results2.ScanResultsFragment;
import b.w.z;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.normenix.spreadit.R;
import com.normenix.spreadit.SyncTest;
import com.normenix.spreadit.activities.MainActivity;
import com.normenix.spreadit.work.HelloPeriodicWorker;
import com.normenix.spreadit.work.ScanDatesWorker;
import com.normenix.spreadit.work.ScanLocationWorker;
import com.normenix.spreadit.work.UserResultWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import server.StandInServer;

/** A person scanning a place's QR code on the Scan tab, and the scan history it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTest.AcceptedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPlaceTest {

    /** The server stand-in as SyncTest starts it, before the Application. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Delegating to SyncTest sets SyncTest.server and the server.port property; the
        // positive-result test below reaches the server through SyncTest.server.
        SyncTest.startServer();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        SyncTest.stopServer();
    }

    @Test
    public void aPlaceCodeIsStoredUploadedAndShownAndTheNextWaitsAMinute() throws Exception {
        // setup() takes the activity through create, start and resume, so the Scan tab's button
        // exists before it is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A random place keeps this scan apart from rows and server state left by other tests; the
        // code shown next carries it followed by two numbers, the first of which is read back
        // below as the latitude.
        UUID place = UUID.randomUUID();
        // the first scan asks for the camera
        show(place + ",52.37,4.89");
        // The camera has not been granted yet, so this click leads to the permission request
        // checked next, not to the scanner.
        activity.findViewById(R.id.btn_scan_qr).performClick();
        // Waiting here also takes that started activity off the shadow's queue, so scanner() later
        // finds the CaptureActivity start and not this one.
        awaitValue(() -> shadowOf(activity).getNextStartedActivityForResult()); // the system's prompt
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // The shadow grant comes first, so any permission check made while the result below is
        // handled finds the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // new int[1] holds a single 0, which is PackageManager.PERMISSION_GRANTED, matching the
        // one permission that was requested.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[1]);
        scanner(activity);

        // Both conditions are needed: the history fragment must be on top, and its visible text
        // must already carry the status.
        await(() -> history(activity) != null && shows(activity, "Status: No contact"));
        // The first scan into this test's new database is expected at id 1.
        ContentBlob scan = off(() -> db().locationScanDao().getById(1));
        assertEquals(place, z.b(scan.locUuid));
        // The 1e-4 tolerance absorbs floating-point rounding of 52.37 as it is parsed and stored.
        assertEquals(52.37, scan.latitude, 1e-4);
        // Observing before waiting records every state the upload reports, so a SUCCEEDED that
        // passes quickly is not missed.
        List<State> upload = states(ScanLocationWorker.scanWorkName(1));
        await(() -> upload.contains(State.SUCCEEDED));
        // count returns the first column of the first row, so here it reads the status value,
        // which the upload is expected to leave at 1.
        assertEquals(1, count("SELECT status FROM location_scan WHERE id = 1"));

        // back home, a second scan within the minute
        ArrayList<View> back = new ArrayList<>();
        // The Back control is found by its content description, not by visible text.
        activity.getWindow().getDecorView().findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        // Going back pops the history, so the top fragment is no longer a ScanResultsFragment.
        assertNull(history(activity));
        // This second click comes right after the stored scan, so the app answers with the
        // scan_limit message instead of opening the scanner.
        activity.findViewById(R.id.btn_scan_qr).performClick();
        AlertDialog limit = awaitValue(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals(app().getString(R.string.scan_limit), shadowOf(limit).getMessage().toString());
        // Null shows that no scanner was started for the refused scan.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void withoutTheCameraTheScanFirstSaysWhyItNeedsIt() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With the rationale flag set and the camera not granted, the click shows the explanation
        // dialog before any request is made.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        activity.findViewById(R.id.btn_scan_qr).performClick();
        AlertDialog why = awaitValue(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals(app().getString(R.string.permission_rationale_camera), shadowOf(why).getMessage().toString());
    }

    @Test
    public void anUnreadableCodeShowsTheScanError() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // scan() grants the camera first, so this test goes straight to the scanner without the
        // permission prompt.
        scan(activity, "not a place");
        AlertDialog error = awaitValue(() -> (AlertDialog) ShadowAlertDialog.getLatestDialog());
        assertEquals(app().getString(R.string.more_test_scan_error), shadowOf(error).getMessage().toString());
        assertEquals(0, count("SELECT COUNT(*) FROM location_scan"));
    }

    @Test
    public void aScanTheServerFindsToBeAContactMovesToTheContactsTab() throws Exception {
        // someone whose test turns out positive was at the place two minutes ago
        awaitUser();
        UUID place = UUID.randomUUID();
        UUID test = UUID.randomUUID();
        // The earlier visit is dated 120_000 ms, two minutes, before now, so it falls before the
        // second person's scan.
        long theirs = SyncTest.scan(place, System.currentTimeMillis() - 120_000);
        long kit = off(() -> db().userResultDao().insertAndReturnId(record(test)));
        // Both uploads run to their end before the lab result is set, so the server already knows
        // the scan and the kit.
        awaitEnd(ScanLocationWorker.scanWorkName(theirs), () -> ScanLocationWorker.scheduleScan(app(), theirs));
        awaitEnd(UserResultWorker.resultWorkName(kit), () -> UserResultWorker.scheduleResult(app(), kit));
        assertTrue(SyncTest.server.result(test, StandInServer.POSITIVE));
        // this person (on the same device, for the test) scans it now
        sqlite().delete("user", null, null);
        // With the user row deleted, this hello registers again, so the next scan belongs to a
        // different user on the same device.
        run(HelloPeriodicWorker.class);
        awaitUser();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        scan(activity, place + ",52.37,4.89");
        await(() -> history(activity) != null && shows(activity, "Status: No contact"));
        // A row from the first person's scan already exists, so the newest id, not 1, is this
        // person's scan.
        long mine = count("SELECT MAX(id) FROM location_scan");
        List<State> upload = states(ScanLocationWorker.scanWorkName(mine));
        await(() -> upload.contains(State.SUCCEEDED));

        // the scan-dates round trip, with the history's progress bar showing while it runs
        View bar = history(activity).binding.progressBar;
        List<Integer> shown = new ArrayList<>();
        // The observer is attached before the work is scheduled, and each update records the bar's
        // visibility at that moment.
        WorkManagerImpl.getInstance(app()).b("SP_WORK_SCAN_DATES_ONE_TIME").observeForever(infos -> shown.add(bar.getVisibility()));
        assertEquals(State.SUCCEEDED, awaitEnd("SP_WORK_SCAN_DATES_ONE_TIME", () -> ScanDatesWorker.schedule(app())));
        // The last recorded visibility must be GONE, so the bar is hidden once the work has ended
        // and not just at some point.
        await(() -> shown.contains(View.VISIBLE) && shown.get(shown.size() - 1) == View.GONE);
        // The returned scan dates are expected to set this scan's result_status to 1.
        assertEquals(1, count("SELECT result_status FROM location_scan WHERE id = ?", mine));
        // Child 1 of the tab layout is the second tab, where the scan is expected with its new
        // status.
        history(activity).binding.tabLayout.getChildAt(1).performClick();
        await(() -> shows(activity, "Status: Possible contact"));
    }

    // helpers

    /** Puts a QR code with this text in front of the scanner's camera. */
    static void show(String text) throws Exception {
        // The 200 by 200 matrix is copied pixel by pixel into a bitmap of the same size, black
        // where a module is set and white elsewhere.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++)
            for (int y = 0; y < 200; y++)
                picture.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
        // try-with-resources closes the stream even if compress throws, so the file is flushed and
        // closed before show() returns.
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), CaptureActivity.FRAME_FILE))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** With the camera allowed, the person scans a code showing this text. */
    static void scan(MainActivity activity, String text) throws Exception {
        // Granting first skips the permission prompt that the first test walks through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        show(text);
        activity.findViewById(R.id.btn_scan_qr).performClick();
        scanner(activity);
    }

    /** The scanner the app opened takes its picture and answers. */
    static void scanner(MainActivity activity) {
        ShadowActivity.IntentForResult started = awaitValue(() -> shadowOf(activity).getNextStartedActivityForResult());
        // The test fails here unless the app started CaptureActivity.
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // Setting up the scanner with the app's intent runs its lifecycle, during which it is
        // expected to set its result.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).setup().get();
        // The scanner's result code and intent are passed to MainActivity as if the scanner had
        // finished.
        shadowOf(activity).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    static ScanResultsFragment history(MainActivity activity) {
        List<androidx.fragment.app.Fragment> shown = activity.g().getFragmentsIn(R.id.container_l);
        // The last fragment in the list is taken as the top one; an empty list would throw
        // IndexOutOfBoundsException rather than give null.
        Object top = shown.get(shown.size() - 1);
        return top instanceof ScanResultsFragment ? (ScanResultsFragment) top : null;
    }

    static boolean shows(MainActivity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitively and by containment, so any view whose text
        // includes the phrase is found.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // A view that is found but not shown, such as one on an inactive tab, does not count.
        for (View view : found)
            if (view.isShown())
                return true;
        return false;
    }

    /**
     * Polls through SyncTest.await until the supplier gives a non-null value and returns that
     * value; the test fails on await's time limit instead.
     */
    static <T> T awaitValue(java.util.function.Supplier<T> value) {
        // The one-element array lets the lambda keep the value it saw, so the supplier is not
        // called again after it succeeds.
        Object[] seen = new Object[1];
        await(() -> (seen[0] = value.get()) != null);
        // The cast is unchecked; a wrong type shows up as a ClassCastException where the caller
        // uses the result.
        @SuppressWarnings("unchecked") T found = (T) seen[0];
        return found;
    }
}
