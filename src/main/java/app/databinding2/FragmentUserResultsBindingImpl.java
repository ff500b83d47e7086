/*
 * Connects the user results layout's views to the base fields through a five-slot array from
 * mapBindings, with no included layouts. mDirtyFlags has a single bit, set by invalidateAll.
 * executeBindings only clears it, because nothing in this layout is bound to data.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;

public class FragmentUserResultsBindingImpl extends FragmentUserResultsBinding {

    public static final SparseIntArray sViewsWithIds;

    // views
    public final ConstraintLayout rootLayout;

    // variables
    public long mDirtyFlags = -1L;

    static {
        // The ids map to slots 1 to 4 (toolbar, tabs, pager, loading view); slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_l, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.loading_v, 4);
    }

    public FragmentUserResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, sViewsWithIds));
    }

    private FragmentUserResultsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0,
                (me.zhanghai.android.materialprogressbar.MaterialProgressBar) bindings[4],
                (com.google.android.material.tabs.TabLayout) bindings[2],
                (androidx.appcompat.widget.Toolbar) bindings[1],
                (androidx.viewpager2.widget.ViewPager2) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        // Pending only between invalidateAll, including the constructor's call, and the next
        // executeBindings.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the bit ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

}
