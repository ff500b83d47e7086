// Stand-in for androidx.fragment.app.FragmentTransaction (shortened): collects the fragments to
// add or put in place of a container's, and whether the change goes on the back stack.
package b.n.d;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public abstract class y {

    static final class Op {
        final int cmd;
        final int containerId;
        final Fragment fragment;
        List<Fragment> replaced;

        Op(int cmd, int containerId, Fragment fragment) {
            this.cmd = cmd;
            this.containerId = containerId;
            this.fragment = fragment;
        }
    }

    final ArrayList<Op> ops = new ArrayList<>();
    boolean toBackStack;

    /** doAddOp: op 1 adds the fragment to the container, op 2 replaces what the container shows. Tags are not kept. */
    public void a(int containerViewId, Fragment fragment, String tag, int opcmd) {
        ops.add(new Op(opcmd, containerViewId, fragment));
    }

    /** addToBackStack: back press or a pop undoes this transaction. */
    public y a(String name) {
        // The name is dropped here, unlike the library, which keeps it for popBackStack(name,
        // flags).
        toBackStack = true;
        return this;
    }

    /** commit. */
    public abstract int a();
}
