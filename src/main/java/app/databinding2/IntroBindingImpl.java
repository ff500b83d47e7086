/*
 * setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings hands
 * the same listener to both the skip and next buttons, so the listener has to tell them apart by
 * the clicked view. invalidateAll uses bit 0x2, which the 0x3 mask also covers.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public class IntroBindingImpl extends IntroBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The pager and the tab layout are found by id into slots 3 and 4; the next button comes from
    // slot 1 and the skip button from slot 2.
    sViewsWithIds.put(R.id.intro_view_pager, 3);
    sViewsWithIds.put(R.id.tab_layout, 4);
  }

  public final ConstraintLayout mboundView0;

  /**
   * Starts all-ones, so the binding stays pending until the constructor's invalidateAll sets the
   * flags to 0x2.
   */
  public long mDirtyFlags = -1L;

  public IntroBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private IntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[2], (ViewPager2) bindings[3], (MaterialButton) bindings[1]
        , (TabLayout) bindings[4]);
    this.skipButton.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nextButton.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
    // Only id 7 is accepted; any other id returns false and changes nothing.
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
    // The flags are copied and cleared under the lock, so a concurrent setter's bit survives for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final View.OnClickListener clickListener = this.clickListener;

    // Example: after setClickListener alone the flags are 0x1, so both buttons receive the new
    // listener.
    if ((dirtyFlags & 0x3L) != 0) {
        this.skipButton.setOnClickListener(clickListener);
        this.nextButton.setOnClickListener(clickListener);
    }
  }
}
