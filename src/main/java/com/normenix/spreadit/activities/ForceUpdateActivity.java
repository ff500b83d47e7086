/*
 * Shows the force-update layout and sends every click to the store page for this app, built from
 * getPackageName so it matches the package the app is installed under.
 */
package com.normenix.spreadit.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;

import app.databinding2.ContentWithEmptyBinding;
import app.ui.BaseActivity;

/**
 * Opened when the server requires a newer version of the app, after all work was cancelled. Its
 * button opens the app's store page.
 */
public class ForceUpdateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentWithEmptyBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_force_update);
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The activity is not finished here, so coming back from the store shows this screen
        // again.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
