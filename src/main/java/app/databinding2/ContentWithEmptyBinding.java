/*
 * Binding for a layout that includes the l_empty buttons layout and forwards values to its
 * ButtonsBinding. setClickListener sets bit 0x1, and a full rebind (bit 0x2) also fills the child
 * with fixed update texts, an icon and loading true. invalidateAll, hasPendingBindings and
 * executeBindings each also act on the child, so the two bind together.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;

public class ContentWithEmptyBinding extends BaseClickBinding {
  public static final IncludedLayouts sIncludes = new IncludedLayouts(2);
  static {
    // The root view (index 0) includes l_empty once, bound into slot 1 of the bindings array.
    sIncludes.setIncludes(0, 
        new String[] {"l_empty"},
        new int[] {1},
        new int[] {R.layout.l_empty});
  }

  /**
   * No views beyond the include are looked up by id.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public long mDirtyFlags = -1L;

  public final ButtonsBinding mboundView01;

  public final ConstraintLayout mboundView0;

  public ContentWithEmptyBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ContentWithEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView01 = (ButtonsBinding) bindings[1];
    setContainedBinding(this.mboundView01);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The child is invalidated too, so its next executeBindings refreshes every view, not just
    // those reached by the forwarded setters.
    mboundView01.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (mboundView01.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void setClickListener(final View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (7 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final View.OnClickListener clickListener = this.clickListener;

    // Mask 0x3 covers both a listener change and a full rebind, so the child receives the listener
    // after either.
    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView01.setClickListener(clickListener);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        // static content of the included layout, bound once
        this.mboundView01.setLoading(true);
        this.mboundView01.setPrimaryText(getRoot().getResources().getString(R.string.app_update_action_title));
        this.mboundView01.setSecondaryText(getRoot().getResources().getString(R.string.app_update_title));
        this.mboundView01.setIconRes(R.drawable.ic_update);
    }
    // Runs the child's pending bindings now, after the setters above marked it dirty, so the child
    // updates in the same pass.
    executeBindingsOn(mboundView01);
  }
}
