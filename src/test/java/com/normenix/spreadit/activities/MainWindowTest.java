/*
 * Robolectric tests of MainActivity's home pages and its contact status card, a notification deep
 * link into the results tab, and ForceUpdateActivity's store button. acceptTerms runs before every
 * test so MainActivity stays on home instead of handing off to onboarding. top and withText are
 * package-private helpers that FirstRunAndMoreTest imports too. top reads the last fragment in
 * container_l, and withText finds the view whose whole text equals a string. Database rows are
 * written through db() inside off, and changes on screen are waited for with await.
 */
package com.normenix.spreadit.activities;

import static com.normenix.spreadit.SyncTest.app;
import static com.normenix.spreadit.SyncTest.await;
import static com.normenix.spreadit.SyncTest.db;
import static com.normenix.spreadit.SyncTest.off;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.cache.model.FileChunk;
import app.ui.results.ResultsFragment;
import app.ui.results2.ScanResultsFragment;

import com.normenix.spreadit.R;
import com.normenix.spreadit.SyncTest;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** The main window: home with its pages and status card, the deep links, the force-update screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncTest.FreshApp.class)
public class MainWindowTest {

    @Before
    public void acceptTerms() {
        // commit writes synchronously, so the flag is in place before any activity in the test
        // reads it.
        app().getSharedPreferences("sharedPrefs", 0).edit().putBoolean("ACCEPTED_TERMS", true).commit();
    }

    static Fragment top(MainActivity activity) {
        List<Fragment> shown = activity.g().getFragmentsIn(R.id.container_l);
        // The list's last entry is taken as the shown fragment. With none, get(-1) throws.
        return shown.get(shown.size() - 1);
    }

    static View withText(android.app.Activity activity, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so the loop keeps only a view
        // whose whole text equals the string. For example, "Add a test" does not match a longer
        // label that contains it.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found)
            if (((TextView) view).getText().toString().equals(text))
                return view;
        // With no exact match, the test fails and names the missing text.
        throw new AssertionError("no view shows " + text);
    }

    @Test
    public void homeSwitchesPagesAndItsContactCardOpensTheScans() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        assertTrue(activity.findViewById(R.id.btn_scan_qr).isShown());
        ((ViewGroup) activity.findViewById(R.id.bottom_nav)).getChildAt(1).performClick();
        // The second bottom_nav item moves view_pager to page 1.
        assertEquals(1, pager.getCurrentItem());
        await(() -> withText(activity, "Statistics").isShown());

        View card = activity.findViewById(R.id.user_status_l);
        // The card stays hidden while userDao holds no row.
        assertEquals(View.GONE, card.getVisibility());
        FileChunk user = new FileChunk();
        user.contacts = 2;
        user.lastUpdate = System.currentTimeMillis();
        // The row has contacts set to 2, and the card builds its sentence from that number.
        off(() -> { db().userDao().insert(user); return null; });
        await(card::isShown);
        TextView status = activity.findViewById(R.id.user_status_txtv);
        assertEquals("2 possible contacts found in your scans", status.getText().toString());
        // a newer status, then a new test: the card answers from the newer status alone
        user.id = off(() -> db().userDao().getSummary()).id;
        user.contacts = 3;
        off(() -> { db().userDao().insert(user); return null; });
        await(() -> status.getText().toString().startsWith("3 "));
        List<String> shown = new ArrayList<>();
        // The watcher is added only after 3 shows, so it records only the updates that the new
        // test row causes.
        status.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable text) { shown.add(text.toString()); }
        });
        // A new user_result row is a new test. It may set off another count query, which is why
        // the card's later text is checked.
        off(() -> db().userResultDao().insertAndReturnId(SyncTest.record(UUID.randomUUID())));
        await(() -> !shown.isEmpty());
        Thread.sleep(500); // any other count query answers meanwhile
        // Runs the updates posted during the sleep, so the list is complete before it is checked.
        ShadowLooper.idleMainLooper();
        // There must be exactly one update, still reading 3: the new test did not bring back the
        // older count of 2.
        assertEquals(List.of("3 possible contacts found in your scans"), shown);
        card.performClick();
        assertTrue(top(activity) instanceof ScanResultsFragment);
    }

    @Test
    public void notificationLinkOpensTheResultsTab() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("app://app.example/screens/results?tab=1"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        ResultsFragment results = (ResultsFragment) top(activity);
        // tab=1 in the link must select page 1. The page is set after setup, so it is awaited.
        await(() -> results.binding.viewPager.getCurrentItem() == 1);
    }

    @Test
    public void forceUpdateButtonOpensTheStorePage() {
        ForceUpdateActivity activity = Robolectric.buildActivity(ForceUpdateActivity.class).setup().get();
        withText(activity, "Update the app").performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // The store link carries this app's package name as a market URI.
        assertEquals("market://details?id=com.normenix.spreadit", store.getDataString());
    }
}
