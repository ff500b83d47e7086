// Stand-in for androidx.work.WorkRequest, its one-time and periodic kinds in one plain class: the
// worker to run, its input, the wait before the first run, the period (0: the work runs once) and
// the first wait after a Retry (doubled on each further retry, BackoffPolicy.EXPONENTIAL).
package androidx.work;

public class WorkRequest {
    public final Class<? extends ListenableWorker> workerClass;
    public final Data inputData;
    public final long initialDelayMillis;
    public final long intervalMillis;
    public final long backoffDelayMillis;

    public WorkRequest(Class<? extends ListenableWorker> workerClass, Data inputData,
                       long initialDelayMillis, long intervalMillis, long backoffDelayMillis) {
        this.workerClass = workerClass;
        this.inputData = inputData;
        this.initialDelayMillis = initialDelayMillis;
        // Taken as given, without the library's clamp of a period to at least 15 minutes.
        this.intervalMillis = intervalMillis;
        this.backoffDelayMillis = backoffDelayMillis;
    }
}
