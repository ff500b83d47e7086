package com.normenix.spreadit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import b.m.e_2;

import com.normenix.spreadit.R;

import app.databinding2.TermsBinding;
import app.ui.BaseActivity;

/**
 * Shows the terms; accepting them records ACCEPTED_TERMS, which every sync worker waits for, and
 * opens the home screen.
 */
public class TermsActivity extends BaseActivity implements View.OnClickListener {

    public TermsBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = e_2.setContentView(this, R.layout.activity_terms);
        binding.termsView.loadData(getString(R.string.terms_text), "text/html", "utf-8");
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        getSharedPreferences("sharedPrefs", 0).edit().putBoolean("ACCEPTED_TERMS", true).apply();
        // Opened from the More page, the home screen is already there: back to it, not a second one.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
