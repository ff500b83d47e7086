/*
 * Checks the Stats page and the test results screen of MainActivity against a StandInServer that
 * each test starts itself. Before the class runs, a free local port is found and put into the
 * server.port property, so the app first runs with nothing listening there. online() then starts
 * the server on that port and forces the hello work, and due() makes periodic work run at once.
 * Views are found by exact text with shown(), tapped through their nearest clickable ancestor, and
 * coloured by the enclosing MaterialCardView. The server is kept per test and stopped after each
 * one.
 */
package app.ui.results;

import static com.normenix.spreadit.SyncTest.app;
import static com.normenix.spreadit.SyncTest.await;
import static com.normenix.spreadit.SyncTest.awaitEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo.State;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import app.databinding2.FragmentStatsBinding;
import app.scan.ui.HomeFragment;
import com.google.android.material.card.MaterialCardView;
import com.normenix.spreadit.R;
import com.normenix.spreadit.SyncTest;
import com.normenix.spreadit.activities.MainActivity;
import com.normenix.spreadit.work.HelloPeriodicWorker;
import com.normenix.spreadit.work.StatsPeriodicWorker;
import com.normenix.spreadit.work.UserResultsPeriodicWorker;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.StandInServer;

/**
 * The Stats page and the test results screen, from the launcher after the terms were accepted.
 * The app starts offline: nothing listens on its server port until a test brings the stand-in up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTest.AcceptedApp.class)
public class StatsAndResultsTest {

    /**
     * Chosen once for the class and shared by every test, so each online() binds the same port.
     */
    static int port;
    /**
     * Null until online() runs in the current test.
     */
    StandInServer server;

    @BeforeClass
    public static void offline() throws Exception {
        // Port 0 asks the system for a free port on the loopback address; the socket closes when
        // the try ends, so nothing listens there afterwards.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        app.util.Config.properties.setProperty("server.port", String.valueOf(port));
    }

    @After
    public void stopServer() throws Exception {
        // A test that never called online() has no server to stop.
        if (server != null)
            server.stop();
    }

    @Test
    public void statsPageIsEmptyUntilTheStatsComeThenShowsTheStandInsCounts() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildAt(1).performClick();
        // The bottom nav's second child opens the Stats page, which shows its empty text while no
        // stats exist.
        await(() -> shown(activity, "No statistics available yet") != null);
        assertNull(shown(activity, "Users of the app"));
        // The page's binding is read from the tag that data binding keeps on the layout root,
        // which is the loading view's parent.
        FragmentStatsBinding page = (FragmentStatsBinding) ((View) activity.findViewById(R.id.loading_v).getParent())
                .getTag(androidx.databinding.library.R.id.dataBinding);
        assertEquals("", page.usersStatBinding.detailTxtv.getText().toString()); // no count yet, not "null"

        // registering fetches the stats: this user is the stand-in's only one
        online();
        // Registering through online() fetches the stats, so the label appears with no other
        // trigger.
        await(() -> shown(activity, "Users of the app") != null);
        // The user count sits at index 1 of the label's parent, while the total tests value sits
        // at index 0 of its parent.
        assertEquals("1", ((TextView) ((ViewGroup) shown(activity, "Users of the app").getParent()).getChildAt(1)).getText().toString());
        assertEquals("0", ((TextView) ((ViewGroup) shown(activity, "Total tests").getParent()).getChildAt(0)).getText().toString());
        assertNull(shown(activity, "No statistics available yet"));

        // the periodic stats work shows the progress bar while it waits for the stand-in
        View bar = activity.findViewById(R.id.loading_v);
        // The bar is awaited while this thread holds the server object's monitor, and its hiding
        // is awaited only after the block exits.
        synchronized (server) {
            // due() replaces the scheduled stats work, so it runs now instead of after its period.
            due("SP_WORK_STATS", StatsPeriodicWorker.class);
            await(bar::isShown);
        }
        await(() -> !bar.isShown());
    }

    @Test
    public void aRegisteredTestIsPendingThenShowsItsResultWhichUpdatesInPlace() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        online();
        ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildAt(2).performClick();
        // The bottom nav's third child opens the tests page.
        await(() -> shown(activity, "Add a test") != null);

        // the scanner reads the kit's code; the test is stored and the results open on pending
        UUID test = UUID.randomUUID();
        // With the camera granted, the tap starts the scanner directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(shown(activity, "Add a test"));
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scanner's reply is given directly in ZXing's intent form, with the scanned text in
        // SCAN_RESULT, so no CaptureActivity is built here.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent("com.google.zxing.client.android.SCAN").putExtra("SCAN_RESULT", test + ",1"));
        await(() -> shown(activity, "Result: Pending") != null);
        // The cast fails the test unless the results screen is on top.
        ResultsFragment results = (ResultsFragment) top(activity);

        // the lab enters "test again" once the kit is uploaded; the results work fetches it
        await(() -> server.result(test, 2));
        synchronized (server) {
            due("SP_WORK_RESULTS", UserResultsPeriodicWorker.class);
            await(results.binding.progressBar::isShown);
        }
        // The default tab empties once the test is no longer pending, and the bar must be hidden
        // before the test moves on.
        await(() -> shown(activity, "No tests yet") != null && !results.binding.progressBar.isShown());
        // tap() climbs from the "Completed" label to its clickable tab.
        tap(shown(activity, "Completed"));
        await(() -> shown(activity, "Result: Test again") != null);
        View result = shown(activity, "Result: Test again");
        assertEquals(activity.getColor(R.color.retest), colour(result));

        // a later result changes the same row in place
        server.result(test, StandInServer.POSITIVE);
        // No lock is held this time, since the bar is not checked for the second result.
        due("SP_WORK_RESULTS", UserResultsPeriodicWorker.class);
        await(() -> shown(activity, "Result: Positive") != null);
        // The same view object must carry the new text, so the row is updated rather than
        // replaced.
        assertSame(result, shown(activity, "Result: Positive"));
        assertEquals(activity.getColor(R.color.positive), colour(result));

        // the toolbar goes back home
        ArrayList<View> back = new ArrayList<>();
        results.binding.toolbar.findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        back.get(0).performClick();
        // Waiting for HomeFragment on top confirms the results screen was popped before the bottom
        // nav is checked.
        await(() -> top(activity) instanceof HomeFragment);
        assertTrue(activity.findViewById(R.id.bottom_nav).isShown());
    }

    /** The stand-in comes up on the app's server port and the hourly hello comes due. */
    void online() throws Exception {
        // The server is created on the class's port, the address the app was given before any test
        // ran.
        server = new StandInServer(port);
        server.start();
        // The hello must end SUCCEEDED, so the user is registered before online() returns.
        assertEquals(State.SUCCEEDED, awaitEnd("SP_WORK_HELLO", () -> due("SP_WORK_HELLO", HelloPeriodicWorker.class)));
    }

    /** The work under this name comes due now, as when its period has passed. */
    static void due(String name, Class<? extends ListenableWorker> worker) {
        WorkManagerImpl manager = WorkManagerImpl.getInstance(app());
        // Cancelling first frees the unique name, so the request enqueued next is the one that
        // runs.
        manager.cancelUniqueWork(name);
        manager.enqueueUniqueWork(name, new WorkRequest(worker, new Data.Builder().build(), 0, 0, 60_000));
    }

    /** The shown view with exactly this text, or null. */
    static View shown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by case-insensitive containment; the equals check narrows it
        // to the exact text, so "Positive" does not match "Result: Positive".
        for (View view : found)
            if (view.isShown() && ((TextView) view).getText().toString().equals(text))
                return view;
        return null;
    }

    /** A tap lands on the clickable view around the text. */
    static void tap(View view) {
        // With no clickable ancestor, the climb reaches the view root, whose parent is not a View,
        // and the cast throws.
        while (!view.isClickable())
            view = (View) view.getParent();
        view.performClick();
    }

    static int colour(View view) {
        while (!(view instanceof MaterialCardView))
            view = (View) view.getParent();
        // The card's background must be a ColorDrawable, or the cast throws.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    static Fragment top(MainActivity activity) {
        List<Fragment> shown = activity.g().getFragmentsIn(R.id.container_l);
        // The last fragment listed for container_l is taken as the top one; an empty list throws.
        return shown.get(shown.size() - 1);
    }
}
