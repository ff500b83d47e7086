/*
 * Binds a results page: mapBindings fills three slots, with the root at 0, the included l_empty at
 * 1 and the RecyclerView at 2. mDirtyFlags uses bit 8 for a full refresh and bit 4 for new items,
 * and setItems and invalidateAll set them and request a rebind. executeBindings clears the mask
 * under the lock, shows or hides the empty view from the list, and sets the empty icon and text on
 * a full refresh. It then calls emptyBinding.b().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;

import java.util.List;

public class FragmentUserResultsPageBindingImpl extends FragmentUserResultsPageBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final ConstraintLayout rootLayout;

    // variables
    public long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"l_empty"}, new int[]{1}, new int[]{R.layout.l_empty});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 2);
    }

    public FragmentUserResultsPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    private FragmentUserResultsPageBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 1,
                (ButtonsBinding) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2]);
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
        if (emptyBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than OR-ed, so a pending 4 is dropped. The list is still
            // re-read, because 8 passes the 12 mask.
            mDirtyFlags = 8L;
        }
        emptyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        List items = this.items;
        boolean itemsIsEmpty = false;
        int itemsIsEmptyViewVISIBLEViewGONE = 0;
        // An empty list shows the empty layout. A non-empty or null list hides it, because
        // itemsIsEmpty stays false for null.
        if ((dirtyFlags & 12L) != 0L) {
            if (items != null) {
                // read items.isEmpty()
                itemsIsEmpty = items.isEmpty();
            }

            if((dirtyFlags & 12L) != 0) {
                if(itemsIsEmpty){
                    dirtyFlags|=32L;
                }else{
                    dirtyFlags|=16L;
                }
            }

            if(!itemsIsEmpty){
                itemsIsEmptyViewVISIBLEViewGONE=View.GONE;
            }else{
                itemsIsEmptyViewVISIBLEViewGONE=View.VISIBLE;
            }
        }
        if ((dirtyFlags & 12L) != 0L) {
            // empty
            emptyBinding.d.setVisibility(itemsIsEmptyViewVISIBLEViewGONE);
        }
        // Static empty-state content is written only on a full refresh. It sets the test list
        // icon, the empty title and the not-loading state regardless of items.
        if ((dirtyFlags & 8L) != 0L) {
            // empty
            emptyBinding.setIconRes(R.drawable.ic_test_list);
            emptyBinding.setSecondaryText(d.getResources()
                    .getString(R.string.test_empty_title));
            emptyBinding.setLoading(false);
        }
        emptyBinding.b();
    }

    @Override
    public void setItems(List items) {
        this.items = items;
        synchronized (this) {
            // OR keeps a queued full refresh (8) from being lost.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

}
