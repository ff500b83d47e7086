// Stand-in for androidx.fragment.app.FragmentManager under its shortened name; the work is done
// in androidx.fragment.app.FragmentManager, and every manager is made as a q so that it passes
// under both names.
package b.n.d;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public class q extends FragmentManager {

    public q(e_2 activity, Fragment parent, Lifecycle.State state) {
        super(activity, parent, state);
    }
}
