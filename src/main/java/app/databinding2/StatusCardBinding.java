/*
 * Card-item binding with no variables. It looks up five inner views by id and passes them to
 * CardItemBinding, but binds nothing, so executeBindings only clears the dirty flags and
 * setVariable always returns false.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;
import com.google.android.material.card.MaterialCardView;

public class StatusCardBinding extends CardItemBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot numbers must match the casts in the private constructor: 1 is the layout, 2 the icon, 3
    // the status text, 4 the last-update text and 5 the chevron. Slot 0 is the card root.
    sViewsWithIds.put(R.id.user_status_l, 1);
    sViewsWithIds.put(R.id.user_status_iv, 2);
    sViewsWithIds.put(R.id.user_status_txtv, 3);
    sViewsWithIds.put(R.id.user_status_last_update_txtv, 4);
    sViewsWithIds.put(R.id.chevron_iv, 5);
  }

  public StatusCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private StatusCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The last-update text at slot 4 is passed as the title argument, and the status text at slot
    // 3 as the subtitle argument.
    super(bindingComponent, root, 0
        , (ImageView) bindings[5], (MaterialCardView) bindings[0], (ImageView) bindings[2]
        , (ConstraintLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[3]);
    this.card.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 only marks the binding as pending; no view depends on it.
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
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
