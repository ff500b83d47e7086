/*
 * Shows the terms HTML from a string resource. On any click it records acceptance, restarts the
 * hello work and returns to MainActivity; the flag is written before the hello is queued so the
 * new run already sees it.
 */
package com.normenix.spreadit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.work.impl.WorkManagerImpl;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;
import com.normenix.spreadit.work.HelloPeriodicWorker;

import app.databinding2.TermsBinding;
import app.ui.BaseActivity;

/**
 * Shows the terms; accepting them records ACCEPTED_TERMS, without which every sync worker sends
 * nothing, runs the hello again at once, so that a new user registers, and opens the home screen.
 */
public class TermsActivity extends BaseActivity implements View.OnClickListener {

    public TermsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_terms);
        binding.termsView.loadData(getString(R.string.terms_text), "text/html", "utf-8");
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // apply writes to disk later but updates the in-memory preferences at once, so a worker in
        // this process that reads the flag right afterwards sees true.
        getSharedPreferences("sharedPrefs", MODE_PRIVATE).edit().putBoolean("ACCEPTED_TERMS", true).apply();
        // The hello's run at start came before the terms and sent nothing; its next is an hour away.
        WorkManagerImpl.getInstance(this).cancelUniqueWork("SP_WORK_HELLO");
        HelloPeriodicWorker.enqueueWork(this);
        // Opened from the More page, the home screen is already there: back to it, not a second one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        // Also needed on first run, when MainActivity finished itself before onboarding and there
        // is nothing above it to clear.
        finish();
    }
}
