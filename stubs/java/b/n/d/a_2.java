// Stand-in for androidx.fragment.app.BackStackRecord (shortened): a transaction of one fragment
// manager; commit runs it at once, and as a back stack entry it undoes it.
package b.n.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class a_2 extends y implements Runnable {

    private final FragmentManager manager;

    public a_2(FragmentManager manager) {
        this.manager = manager;
    }

    /** commit; the back stack entry id is not kept (-1). */
    @Override
    public int a() {
        // The ops run at once on commit here, unlike the library, which runs a committed
        // transaction later on the main thread.
        for (Op op : ops) {
            if (op.cmd == 2) {
                op.replaced = manager.getFragmentsIn(op.containerId);
                for (Fragment old : op.replaced)
                    manager.remove(old, toBackStack);
            }
            manager.add(op.fragment, op.containerId, null);
        }
        if (toBackStack)
            manager.push(this);
        return -1;
    }

    /** Pops this entry: the ops are undone newest first. */
    @Override
    public void run() {
        for (int i = ops.size() - 1; i >= 0; i--) {
            Op op = ops.get(i);
            manager.remove(op.fragment, false);
            if (op.replaced != null)
                for (Fragment old : op.replaced)
                    manager.add(old, op.containerId, null);
        }
    }
}
