/*
 * Builds one argument bundle per OnboardingStep, in enum order, for the pager, and decides in
 * onClick whether to move to the next page or leave for the terms. PageFragment's button calls
 * onClick with nextButton, so it follows the same rule.
 */
package com.normenix.spreadit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.tabs.TabLayoutMediator;
import com.normenix.spreadit.R;

import app.core.OnboardingStep;
import app.databinding2.IntroBinding;
import app.ui.BaseActivity;
import app.ui.base.BasePagerAdapter;

import java.util.ArrayList;

/**
 * First run: one page per OnboardingStep; next walks the pages, skip and the last next open the
 * terms.
 */
public class OnboardingActivity extends BaseActivity implements View.OnClickListener {

    public IntroBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding);
        ArrayList<Bundle> bundles = new ArrayList<>();
        for (OnboardingStep step : OnboardingStep.values()) {
            Bundle bundle = new Bundle();
            // PageFragment reads the step back under this same key.
            bundle.putSerializable(OnboardingStep.class.getCanonicalName(), step);
            bundles.add(bundle);
        }
        binding.pager.setAdapter(new BasePagerAdapter(this, bundles));
        new TabLayoutMediator(binding.tabs, binding.pager, (tab, position) -> tab.b(R.string.onboarding_dot)).a();
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int next = binding.pager.getCurrentItem() + 1;
        // With four steps, a tap on page 2 gives next 3 and the pager moves on; on page 3, next is
        // 4, the condition fails and the terms open. Any view other than nextButton opens the
        // terms at once.
        if (v == binding.nextButton && next < OnboardingStep.values().length) {
            binding.pager.setCurrentItem(next);
        } else {
            startActivity(new Intent(this, TermsActivity.class));
            // Finishing takes onboarding off the back stack.
            finish();
        }
    }
}
