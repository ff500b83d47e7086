// Stand-in for androidx.work.WorkInfo: the state of a piece of work (b is its state field).
package androidx.work;

public class WorkInfo {
    public final State b;

    public WorkInfo(State state) {
        this.b = state;
    }

    public enum State {
        /**
         * The library's BLOCKED state is missing.
         */
        ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED
    }
}
