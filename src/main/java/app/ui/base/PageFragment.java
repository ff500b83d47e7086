/*
 * Fills one onboarding page from the OnboardingStep stored in its arguments, looking up the title
 * and body strings in TEXTS by the step's position in the enum. Its button calls
 * OnboardingActivity's onClick with that activity's next button, so tapping it has the same effect
 * as tapping next.
 */
package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.scan.ui.BaseFragment;

import com.normenix.spreadit.R;
import com.normenix.spreadit.activities.OnboardingActivity;

import app.core.OnboardingStep;
import app.databinding2.OnboardingFragmentBinding;

/**
 * One onboarding page: the title and text of the OnboardingStep in its arguments. Its button
 * moves the pager on as the activity's next button does.
 */
public class PageFragment extends BaseFragment {

    /**
     * Row i holds the title and text of the step whose ordinal is i. The rows must therefore
     * follow the enum's declaration order, and a step with no row throws
     * ArrayIndexOutOfBoundsException in onCreateView.
     */
    public static final int[][] TEXTS = {
            {R.string.onboarding_intro_title, R.string.onboarding_intro_text},
            {R.string.onboarding_scan_title, R.string.onboarding_scan_text},
            {R.string.onboarding_reason_title, R.string.onboarding_reason_text},
            {R.string.onboarding_privacy_title, R.string.onboarding_privacy_text}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardingFragmentBinding binding = OnboardingFragmentBinding.inflate(inflater, container, false);
        // OnboardingActivity uses this same key when it builds each page's bundle; if the step is
        // missing, step is null and ordinal() throws NullPointerException.
        OnboardingStep step = (OnboardingStep) g_3.getSerializable(OnboardingStep.class.getCanonicalName());
        binding.titleTxtv.setText(TEXTS[step.ordinal()][0]);
        binding.subtitleTxtv.setText(TEXTS[step.ordinal()][1]);
        final OnboardingActivity activity = (OnboardingActivity) h();
        binding.setClickListener(v -> activity.onClick(activity.binding.nextButton));
        return binding.d;
    }
}
