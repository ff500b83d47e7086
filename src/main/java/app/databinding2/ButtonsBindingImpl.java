/*
 * Each setter stores its value, sets one dirty bit (primaryText 0x1, loading 0x2, iconRes 0x4,
 * secondaryText 0x8, clickListener 0x10) and requests a rebind. executeBindings then updates only
 * the views tied to the bits that were set. invalidateAll sets 0x20, which is part of every mask,
 * so a full rebind refreshes all views.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;

public class ButtonsBindingImpl extends ButtonsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The guideline is found by this id and put into slot 4 of the bindings array.
    sViewsWithIds.put(R.id.center_g, 4);
  }

  /**
   * All bits start set, so the binding counts as pending until the constructor's invalidateAll
   * narrows the flags to 0x20.
   */
  public long mDirtyFlags = -1L;

  public ButtonsBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a five-slot array, and the private constructor casts each slot to a fixed
    // view type, so slot order must match the layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[3], (MaterialButton) bindings[1], (Guideline) bindings[4]
        , (ConstraintLayout) bindings[0], (TextView) bindings[2]);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.buttonRow.setTag(null);
    this.label.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This replaces the flags rather than ORing them; 0x20 alone matches every mask in
        // executeBindings.
        mDirtyFlags = 0x20L;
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
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setPrimaryText(final String primaryText) {
    this.primaryText = primaryText;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setLoading(final boolean loading) {
    this.loading = loading;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setIconRes(final int iconRes) {
    this.iconRes = iconRes;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setSecondaryText(final String secondaryText) {
    this.secondaryText = secondaryText;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id returns
    // false and changes nothing. A null passed for loading or iconRes fails on unboxing.
    if (7 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (2 == variableId) {
      setPrimaryText((String) variable);
    }
    else if (5 == variableId) {
      setLoading((boolean) variable);
    }
    else if (6 == variableId) {
      setIconRes((int) variable);
    }
    else if (10 == variableId) {
      setSecondaryText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared together under the lock, so a setter called during binding
    // leaves its bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String primaryText = this.primaryText;
    boolean loading = this.loading;
    Drawable drawable = null;
    int iconRes = this.iconRes;
    String secondaryText = this.secondaryText;
    View.OnClickListener clickListener = this.clickListener;
    // Visibility for the primary button: 0 (VISIBLE) unless loading is false.
    int loadingInt0Int8 = 0;

    // 0x22 is the loading bit or a full rebind.
    if ((dirtyFlags & 0x22L) != 0) {
        if ((dirtyFlags & 0x22L) != 0) {
            if (loading) {
                dirtyFlags |= 0x80L;
            }
            else {
                dirtyFlags |= 0x40L;
            }
        }
        // the primary button is only shown while loading is set
        if (!loading) {
            loadingInt0Int8 = View.GONE;
        }
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // iconRes goes straight to ContextCompat.getDrawable, so it must name a drawable resource
        // whenever this block runs.
        drawable = ContextCompat.getDrawable(getRoot().getContext(), iconRes);
    }
    // Only the primary button receives the listener; the secondary button gets none here.
    if ((dirtyFlags & 0x30L) != 0) {
        this.primaryButton.setOnClickListener(clickListener);
    }
    // Example: after setPrimaryText alone, dirtyFlags is 0x1, so this block is the only one that
    // runs.
    if ((dirtyFlags & 0x21L) != 0) {
        TextViewBindingAdapter.setText(this.primaryButton, primaryText);
    }
    // When loading is false this applies GONE; when loading is true it applies 0, which is
    // VISIBLE.
    if ((dirtyFlags & 0x22L) != 0) {
        this.primaryButton.setVisibility(loadingInt0Int8);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        this.secondaryButton.setIcon(drawable);
    }
    // secondaryText is shown in the label, not on the secondary button, which only receives the
    // icon.
    if ((dirtyFlags & 0x28L) != 0) {
        TextViewBindingAdapter.setText(this.label, secondaryText);
    }
  }
}
