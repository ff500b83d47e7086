// Stand-in for androidx.fragment.app.FragmentManager: holds the fragments of an activity or of a
// parent fragment, puts their views into their containers, moves them with the host's lifecycle,
// and keeps the back stack of transactions (b.n.d.a_2).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import b.n.d.e_2;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {

    final e_2 activity;
    private final Fragment parent;
    private Lifecycle.State state;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<Runnable> backStack = new ArrayList<>();

    /** parent is null for an activity's own manager; state is where the host is now. */
    public FragmentManager(e_2 activity, Fragment parent, Lifecycle.State state) {
        this.activity = activity;
        this.parent = parent;
        this.state = state;
    }

    /** PopBackStackState: (null, -1, 0) asks for the top entry, the only pop the code makes. */
    public class g_2 {
        /**
         * The name, id and flags are ignored here.
         */
        public g_2(String name, int id, int flags) {
        }
    }

    /** enqueueAction: runs the pop at once. */
    public void a(g_2 pop, boolean allowStateLoss) {
        // Pops at once, ignoring allowStateLoss. The library queues the action to run later on the
        // main thread.
        popBackStackImmediate();
    }

    /** Undoes the newest back stack entry; false when there is none. */
    public boolean popBackStackImmediate() {
        if (backStack.isEmpty())
            return false;
        backStack.remove(backStack.size() - 1).run();
        return true;
    }

    /** A back stack entry: what undoes a committed transaction. */
    public void push(Runnable undo) {
        backStack.add(undo);
    }

    /**
     * Adds a fragment to the view with the given id (or to the given container view, as a pager
     * does) and brings it to the host's state.
     */
    public void add(Fragment fragment, int containerId, ViewGroup container) {
        fragment.manager = this;
        fragment.containerId = containerId;
        fragment.container = container;
        added.add(fragment);
        fragment.moveTo(state);
    }

    /** Takes a fragment out; one kept for the back stack only loses its view and can be added again. */
    public void remove(Fragment fragment, boolean keep) {
        added.remove(fragment);
        if (keep) {
            fragment.moveTo(Lifecycle.State.CREATED);
            fragment.destroyView();
        } else {
            fragment.moveTo(Lifecycle.State.DESTROYED);
        }
    }

    /** The fragments put into the view with this id, in the order they were added. */
    public List<Fragment> getFragmentsIn(int containerId) {
        List<Fragment> in = new ArrayList<>();
        for (Fragment fragment : added)
            if (fragment.container == null && fragment.containerId == containerId)
                in.add(fragment);
        return in;
    }

    /** Moves every fragment with the host to its new state. */
    public void dispatch(Lifecycle.State state) {
        this.state = state;
        for (Fragment fragment : new ArrayList<>(added))
            fragment.moveTo(state);
    }

    ViewGroup findContainer(int id) {
        View found = parent != null && parent.view != null ? parent.view.findViewById(id) : null;
        if (found == null)
            found = activity.findViewById(id);
        if (!(found instanceof ViewGroup))
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id) + " for a fragment");
        return (ViewGroup) found;
    }
}
