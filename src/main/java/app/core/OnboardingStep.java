/*
 * Four onboarding steps, declared as INTRO, SCAN, REASON, PRIVACY_POLICY.
 */
package app.core;

import java.io.Serializable;

public enum OnboardingStep implements Serializable {
    INTRO,
    SCAN,
    REASON,
    PRIVACY_POLICY
}
