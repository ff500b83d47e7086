// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: makes the page fragment a
// ViewPager2 asks for and adds it, in the page's view, to the given FragmentManager, whose host
// lifecycle it then follows.
package androidx.viewpager2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter {

    private final FragmentManager manager;

    /** The lifecycle is the manager's host's, which the manager follows already. */
    public FragmentStateAdapter(FragmentManager manager, Lifecycle lifecycle) {
        // The lifecycle is ignored here, unlike the library's adapter, which observes it to manage
        // its page fragments.
        this.manager = manager;
    }

    public abstract Fragment createFragment(int position);

    /** Puts the fragment for this position into the page's view. */
    public void showPage(int position, ViewGroup page) {
        Fragment fragment = createFragment(position);
        if (fragment != null)
            manager.add(fragment, 0, page);
    }
}
