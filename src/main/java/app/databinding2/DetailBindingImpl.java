/*
 * Setters record dirty bits (clickListener 0x1, subtitle 0x2, visibility 0x4, iconRes 0x8, title
 * 0x10) and request a rebind, with 0x20 standing for a full rebind. executeBindings updates only
 * the views tied to those bits. The click listener controls both the card image's visibility and
 * the outer card's clickability. The visibility variable selects the card image and its padding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.normenix.spreadit.R;
import com.google.android.material.card.MaterialCardView;

public class DetailBindingImpl extends DetailBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 5, the inner layout, is found by this id.
    sViewsWithIds.put(R.id.user_status_l, 5);
  }

  /**
   * The outer card at slot 0, which receives the click listener and the clickable state.
   */
  public final MaterialCardView cardView;

  public long mDirtyFlags = -1L;

  public DetailBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private DetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[4], (ImageView) bindings[1], (ConstraintLayout) bindings[5]
        , (TextView) bindings[3], (TextView) bindings[2]);
    this.card.setTag(null);
    this.cardView = (MaterialCardView) bindings[0];
    this.cardView.setTag(null);
    this.icon.setTag(null);
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask in executeBindings, so a full rebind refreshes all views.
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
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public void setSubtitle(final String subtitle) {
    this.subtitle = subtitle;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }

  @Override
  public void setVisibility(final int visibility) {
    this.visibility = visibility;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void setIconRes(final int iconRes) {
    this.iconRes = iconRes;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setTitle(final String title) {
    this.title = title;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // These ids match the ones each setter notifies; unknown ids return false. A null passed for
    // visibility or iconRes fails on unboxing.
    if (7 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else if (9 == variableId) {
      setSubtitle((String) variable);
    }
    else if (1 == variableId) {
      setVisibility((int) variable);
    }
    else if (6 == variableId) {
      setIconRes((int) variable);
    }
    else if (10 == variableId) {
      setTitle((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    boolean clickListenerNull = false;
    boolean clickable = false;
    View.OnClickListener clickListener = null;
    String subtitle = null;
    int visibility = 0;
    int iconRes = 0;
    String title = null;
    boolean visibilityInt0 = false;
    int cardVisibility = 0;
    float paddingValue = 0f;
    int cardImageRes = 0;

    // Reading and clearing the flags under the lock keeps a racing setter's bit for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    clickListener = this.clickListener;
    subtitle = this.subtitle;
    visibility = this.visibility;
    iconRes = this.iconRes;
    title = this.title;

    // Example: setClickListener(null) gives flags 0x1, so the card image becomes GONE and the
    // outer card loses its listener and clickability. A non-null listener makes the card image
    // VISIBLE and the card clickable.
    if ((dirtyFlags & 0x21L) != 0) {
        clickListenerNull = (clickListener) == (null);
        if ((dirtyFlags & 0x21L) != 0) {
            if (clickListenerNull) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
            }
            else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
            }
        }
        // Without a listener the card image is hidden and the card is not clickable; with one it
        // shows.
        clickable = ((clickListenerNull) ? (false) : (true));
        cardVisibility = ((clickListenerNull) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // Example: visibility 0 gives zero padding and the chevron image. Visibility set to a
        // drawable id gives padding_medium on the top, left and bottom and shows that drawable.
        visibilityInt0 = (visibility) == (0);
        if ((dirtyFlags & 0x24L) != 0) {
            if (visibilityInt0) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x80L;
                dirtyFlags |= 0x200L;
            }
        }

        // a given image gets padding, the chevron fallback none
        paddingValue = ((visibilityInt0) ? (0f) : (this.card.getResources().getDimension(R.dimen.padding_medium)));
        cardImageRes = ((visibilityInt0) ? (R.drawable.ic_chevron_right_white) : (visibility));
    }
    if ((dirtyFlags & 0x21L) != 0) {
        // Both views change together in one block, so the visible card image and the clickable
        // card stay in step.
        this.card.setVisibility(cardVisibility);
        this.cardView.setOnClickListener(clickListener);
        this.cardView.setClickable(clickable);
    }
    if ((dirtyFlags & 0x24L) != 0) {
        // Right padding is not set here, so only three sides change.
        ViewBindingAdapter.setPaddingTop(this.card, paddingValue);
        ViewBindingAdapter.setPaddingLeft(this.card, paddingValue);
        ViewBindingAdapter.setPaddingBottom(this.card, paddingValue);
        this.card.setImageResource(cardImageRes);
    }
    if ((dirtyFlags & 0x28L) != 0) {
        // iconRes goes straight to setImageResource, with no fallback image like the card image
        // has.
        this.icon.setImageResource(iconRes);
    }
    if ((dirtyFlags & 0x22L) != 0) {
        TextViewBindingAdapter.setText(this.subtitleView, subtitle);
    }
    if ((dirtyFlags & 0x30L) != 0) {
        TextViewBindingAdapter.setText(this.titleView, title);
    }
  }
}
