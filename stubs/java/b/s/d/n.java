// Stand-in for androidx.recyclerview.widget.DiffUtil under its shortened names: n.a =
// calculateDiff, n.b_2 = Callback, n.c_2 = DiffResult with a = dispatchUpdatesTo.
package b.s.d;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

public class n extends DiffUtil {

    public abstract static class b_2 extends Callback {
    }

    public static class c_2 extends DiffResult {
        c_2(b_2 callback) {
            super(callback);
        }

        public void a(RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(adapter);
        }
    }

    public static c_2 a(b_2 callback) {
        return new c_2(callback);
    }
}
