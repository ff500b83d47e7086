// Stand-in for androidx.work.BackoffPolicy: how the wait grows between retries. EXPONENTIAL doubles
// it on each retry; it is the one policy the app uses.
package androidx.work;

public enum BackoffPolicy {
    /**
     * The library's LINEAR policy is missing here.
     */
    EXPONENTIAL
}
