/*
 * Binds the scan layout: a seven-slot array from mapBindings fills the base-class fields, the
 * included header binding and the root view. A long bitmask in mDirtyFlags records what changed,
 * with bit 1 for the click listener and bit 2 for a full refresh. setClickListener and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the mask
 * under the object's lock, applies only the matching work, then calls headerBinding.b().
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;

public class FragmentScanBindingImpl extends FragmentScanBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    // views
    public final CoordinatorLayout rootLayout;
    public final ToolbarBinding headerBinding;

    // variables
    public long mDirtyFlags = -1L;

    static {
        // The root layout (index 0) includes l_header into slot 4, and the views with ids bg and
        // footer_l go to slots 5 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"l_header"}, new int[]{4}, new int[]{R.layout.l_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.footer_l, 6);
    }

    public FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                sIncludes, sViewsWithIds));
    }

    private FragmentScanBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot order matters here: 3 is the start button, 2 the stop button and 1 the title, so a
        // change to the layout's bound views means changing these casts.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[5],
                (com.google.android.material.button.MaterialButton) bindings[3],
                (com.google.android.material.button.MaterialButton) bindings[2],
                (android.view.View) bindings[6], (android.widget.TextView) bindings[1]);
        this.startButton.setTag(null);
        this.stopButton.setTag(null);
        this.headerBinding = (ToolbarBinding) bindings[4];
        if (this.headerBinding != null) {
            this.headerBinding.i = this;
        }
        rootLayout = (CoordinatorLayout) bindings[0];
        rootLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(b.m.g.a_2.dataBinding, this);
        // Replaces the field's initial -1 with only the refresh bit, so the first executeBindings
        // sets both the listeners and the header texts.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) return true;
        }
        if (headerBinding.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Mask 3 covers both bits. After setClickListener the mask is 1, so 1 & 3 reapplies the
        // listener (a null one included), while 1 & 2 is 0 and the header strings are not
        // reloaded.
        if ((dirtyFlags & 3L) != 0L) {
            // on click
            startButton.setOnClickListener(clickListener);
            stopButton.setOnClickListener(clickListener);
            titleView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 2L) != 0L) {
            // header
            headerBinding.setTitle(d.getResources()
                    .getString(R.string.scan_title));
            headerBinding.setSubtitle(d.getResources()
                    .getString(R.string.scan_subtitle));
        }
        headerBinding.b();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
}
