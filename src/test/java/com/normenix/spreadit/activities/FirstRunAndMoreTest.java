/*
 * Drives the app's activities under Robolectric through the first run (onboarding, then terms),
 * the More page's test-kit scan, the camera permission path and the account card. Each step checks
 * that an activity started the expected next one and finished, then builds that next activity from
 * the returned Intent, so one flow is chained by hand. Work that lands later is waited for with
 * SyncTest.await on a boolean condition. The server is started once before the class's tests and
 * stopped after the last one. more stores ACCEPTED_TERMS before building MainActivity, because
 * without it MainActivity hands off to onboarding, as the first test shows.
 */
package com.normenix.spreadit.activities;

import static com.normenix.spreadit.SyncTest.app;
import static com.normenix.spreadit.SyncTest.await;
import static com.normenix.spreadit.SyncTest.awaitUser;
import static com.normenix.spreadit.SyncTest.count;
import static com.normenix.spreadit.SyncTest.db;
import static com.normenix.spreadit.SyncTest.off;
import static com.normenix.spreadit.SyncTest.states;
import static com.normenix.spreadit.activities.MainWindowTest.top;
import static com.normenix.spreadit.activities.MainWindowTest.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.WorkInfo.State;

import app.cache.model.FileChunk;
import app.databinding2.DetailBinding;
import app.ui.results.ResultsFragment;

import b.w.z;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.client.android.CaptureActivity;
import com.normenix.spreadit.R;
import com.normenix.spreadit.SyncTest;
import com.normenix.spreadit.work.UserResultWorker;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The first run (onboarding, terms) and the More page: a test kit's code, the account card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTest.FreshApp.class)
public class FirstRunAndMoreTest {

    /** The server stand-in as SyncTest starts it, before the Application. */
    @BeforeClass
    public static void startServer() throws Exception {
        SyncTest.startServer();
    }

    /**
     * Pairs with startServer, so the server is stopped once, after the class's last test.
     */
    @AfterClass
    public static void stopServer() throws Exception {
        SyncTest.stopServer();
    }

    /**
     * Checks both halves of each first-run hand-off: the activity launched the expected class and
     * finished itself. It returns the Intent so the next activity can be built from it.
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees the
     * following start. With no start at all, next is null and the test fails on getComponent.
     */
    static Intent started(Activity activity, Class<?> expected) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return next;
    }

    /** A tap on a text lands on the card around it. */
    static void tap(View view) {
        // The loop has no stop at the view root, so the text must sit inside some clickable
        // ancestor.
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void firstRunWalksOnboardingToTheTermsWhoseAcceptOpensHome() throws Exception {
        // ACCEPTED_TERMS is not set here, so MainActivity must hand off to onboarding.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent onboarding = started(main, OnboardingActivity.class);
        OnboardingActivity intro = Robolectric.buildActivity(OnboardingActivity.class, onboarding).setup().get();
        await(() -> withText(intro, "Welcome").isShown());
        // Three Next taps move the pager from page 0 to pages 1, 2 and 3. The fourth tap, on the
        // last page, opens the terms instead of paging.
        for (int page = 1; page < 4; page++) {
            withText(intro, "Next").performClick();
            assertEquals(page, intro.binding.pager.getCurrentItem());
        }
        withText(intro, "Next").performClick();
        started(intro, TermsActivity.class);
        // A fresh onboarding, built with no intent, checks that Skip on page 0 also goes straight
        // to the terms.
        OnboardingActivity skipped = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        withText(skipped, "Skip").performClick();
        Intent terms = started(skipped, TermsActivity.class);

        TermsActivity accept = Robolectric.buildActivity(TermsActivity.class, terms).setup().get();
        // termsView is a WebView, and the last HTML it loaded must hold the terms heading.
        assertTrue(shadowOf(accept.binding.termsView).getLastLoadData().data.contains("Terms of use"));
        withText(accept, "Accept").performClick();
        // Accept must store the same flag that more and MainWindowTest preset.
        assertTrue(app().getSharedPreferences("sharedPrefs", 0).getBoolean("ACCEPTED_TERMS", false));
        awaitUser(); // the hello runs again at once and registers, no hour later
        Intent home = started(accept, MainActivity.class);
        // Home, built from the Intent that Accept started, now stays open and shows the scan
        // button.
        MainActivity later = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        assertFalse(later.isFinishing());
        assertTrue(later.findViewById(R.id.btn_scan_qr).isShown());
    }

    /** Home, with the terms accepted, on the More page. */
    static MainActivity more() {
        // commit writes synchronously, so the flag is stored before MainActivity is built and
        // reads it.
        app().getSharedPreferences("sharedPrefs", 0).edit().putBoolean("ACCEPTED_TERMS", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildAt(2).performClick();
        // The third bottom_nav item is clicked. The test counts as on the More page only once the
        // card text shows.
        await(() -> withText(activity, "Add a test").isShown());
        return activity;
    }

    /** Scans the code from the More page's test card, with the camera seeing a QR code of text. */
    static void scanTest(MainActivity activity, String text) throws Exception {
        // The text is encoded as a 300 by 300 QR matrix and painted pixel by pixel into a bitmap
        // of the same size: black where a module is set, white elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++)
            for (int y = 0; y < 300; y++)
                frame.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
        // The PNG is written to CaptureActivity.FRAME_FILE in the app's files dir before the tap,
        // so it exists when CaptureActivity is set up below.
        try (FileOutputStream out = new FileOutputStream(new File(app().getFilesDir(), CaptureActivity.FRAME_FILE))) {
            frame.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the camera granted, the tap starts CaptureActivity for a result, and that request
        // is read next.
        tap(withText(activity, "Add a test"));
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        // The capture activity's result code and data are handed back to MainActivity by hand,
        // because Robolectric does not route results between activities it builds.
        shadowOf(activity).receiveResult(scan, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
    }

    @Test
    public void testKitCodeIsStoredScheduledAndShownPendingOnceOnly() throws Exception {
        // Without this grant, the tap would ask for the permission instead of opening the scanner,
        // as the next test shows.
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = more();
        UUID test = UUID.randomUUID();
        // The QR text is the UUID, a comma and 3. The query below expects 3 as the serial.
        scanTest(activity, test + ",3");
        await(() -> top(activity) instanceof ResultsFragment);
        // Dashes are dropped to match SQLite's hex() of the stored uuid. For example,
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000, and
        // upper() matches hex()'s upper-case digits.
        String hex = test.toString().replace("-", "");
        long id = count("SELECT id FROM user_result WHERE hex(uuid) = upper(?) AND serial = 3 AND result_status = 0", hex);
        // The id ties the stored row to its upload work. Its state list is awaited because it
        // fills after this call.
        List<State> upload = states(UserResultWorker.resultWorkName(id));
        await(() -> !upload.isEmpty());
        assertEquals(0, ((ResultsFragment) top(activity)).binding.viewPager.getCurrentItem());
        await(() -> withText(activity, "Result: Pending").isShown());

        // Back leaves the results. Scanning the same UUID and serial again must raise the
        // test_exists dialog.
        activity.onBackPressed();
        scanTest(activity, test + ",3");
        // The dialog appears only after some work, so both its existence and isShowing are polled.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app().getString(R.string.test_exists),
                shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void aCameraDeniedForGoodOffersTheSettingsThenScansOnceAllowed() {
        // CAMERA is not granted here, so the tap asks for the permission.
        MainActivity activity = more();
        tap(withText(activity, "Add a test"));
        shadowOf(activity).getNextStartedActivityForResult(); // the system's prompt, denied for good
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The denial is sent back by hand with the request's own code and permissions. -1 is
        // PERMISSION_DENIED.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1});
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission needed", shadowOf(settings).getTitle().toString());
        settings.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog delivers button clicks through a Handler message, so the looper must run
        // before the settings intent is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.getAction());
        shadowOf((Application) app()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is made before the return from settings. A cancelled result with no data still
        // leads to the scanner once the camera is allowed.
        shadowOf(activity).receiveResult(opened, Activity.RESULT_CANCELED, null);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void accountCardShowsTheUserIdAndCopiesIt() throws Exception {
        UUID user = UUID.randomUUID();
        FileChunk row = new FileChunk();
        row.uuid = z.a(user);
        // The row is stored before the More page is built, so the card has an id to show.
        off(() -> { db().userDao().insert(row); return null; });
        MainActivity activity = more();
        await(() -> withText(activity, user.toString()).isShown());
        // the id is the card's subtitle, under its title
        View card = withText(activity, user.toString());
        // Walks up to the view whose dataBinding tag holds a DetailBinding, the card's binding
        // root. DataBindingUtil.bind reads the same tag.
        while (!(card.getTag(androidx.databinding.library.R.id.dataBinding) instanceof DetailBinding))
            card = (View) card.getParent();
        // The id must be shown by the binding's subtitleView, not its title.
        assertSame(withText(activity, user.toString()), ((DetailBinding) card.getTag(androidx.databinding.library.R.id.dataBinding)).subtitleView);
        // Tapping the id copies it. The clipboard's first item must hold exactly the UUID text.
        tap(withText(activity, user.toString()));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
