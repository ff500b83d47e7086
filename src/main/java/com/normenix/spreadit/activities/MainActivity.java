/*
 * Checks the terms flag first: without it, the user is sent to onboarding and this activity
 * finishes. Otherwise HomeFragment goes into container_l, and deep links from the launch intent
 * and from later intents are opened on top of it, with the link's path choosing the screen and its
 * tab query choosing the tab.
 */
package com.normenix.spreadit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;

import app.databinding2.FragmentHostBinding;
import app.scan.ui.HomeFragment;
import app.ui.BaseActivity;
import app.ui.results.ResultsFragment;
import app.ui.results2.ScanResultsFragment;

/**
 * The launcher: shows HomeFragment in container_l, or the onboarding until the terms are accepted.
 * Notifications open app://app.example/screens/scans?tab=N and .../screens/results?tab=N here.
 */
public class MainActivity extends BaseActivity {

    public FragmentHostBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning before setContentView leaves binding null on this path; TermsActivity starts
        // this activity again once the flag is set.
        if (!getSharedPreferences("sharedPrefs", MODE_PRIVATE).getBoolean("ACCEPTED_TERMS", false)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        b.n.d.y transaction = new b.n.d.a_2(g());
        transaction.a(R.id.container_l, new HomeFragment(), HomeFragment.class.getCanonicalName(), 1);
        transaction.a();
        // Handles a link carried by the launch intent, so a notification tapped while the app was
        // closed still reaches its screen after the home fragment is added.
        openLink(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links sent to an instance that already exists arrive here instead of in onCreate.
        openLink(intent);
    }

    /**
     * Opens the screen a deep link names on top of the home screen, on the tab its query gives.
     */
    public final void openLink(Intent intent) {
        Uri link = intent == null ? null : intent.getData();
        if (link == null || !Intent.ACTION_VIEW.equals(intent.getAction()))
            return;
        String tabText = link.getQueryParameter("tab");
        int tab = tabText == null ? 0 : Integer.parseInt(tabText);
        Fragment screen;
        if ("/screens/scans".equals(link.getPath()))
            screen = ScanResultsFragment.newInstance(tab);
        else if ("/screens/results".equals(link.getPath()))
            screen = ResultsFragment.newInstance(tab);
        else
            return;
        String tag = screen.getClass().getCanonicalName();
        b.n.d.y transaction = new b.n.d.a_2(g());
        transaction.a(R.id.container_l, screen, tag, 1);
        transaction.a(tag);
        transaction.a();
    }
}
