// Stand-in for androidx.work.WorkInfo under its shortened name; a_2 (WorkInfo.State) names the
// state constants the app compares with.
package b.b0;

import androidx.work.WorkInfo;

public class t extends WorkInfo {

    public t(State state) {
        super(state);
    }

    public interface a_2 {
        State RUNNING = State.RUNNING;
    }
}
