package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;

/**
 * setClickListener stores the listener, sets bit 0x1 and requests a rebind. executeBindings
 * attaches the listener to the accept button when bit 0x1 or the full-rebind bit 0x2 is set. The
 * toolbar and the web view are found by id and take no bound values.
 */
public class TermsBindingImpl extends TermsBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 2 and 3 are looked up by id; slots 0 and 1 are the root layout and the accept button.
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.terms_txtv, 3);
  }

  public long mDirtyFlags = -1L;

  public TermsBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private TermsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1], (ConstraintLayout) bindings[0], (WebView) bindings[3]
        , (Toolbar) bindings[2]);
    this.acceptButton.setTag(null);
    // this.root is the layout field; the root on the next line is the constructor parameter, which
    // receives the binding tag.
    this.root.setTag(null);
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
    // Id 7 is the only variable; other ids return false.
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
    // Read and cleared under the lock, so no setter's bit is lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final View.OnClickListener clickListener = this.clickListener;

    // Example: right after construction the flags are 0x2, so the button receives whatever
    // listener is held, which is null if none has been set yet.
    if ((dirtyFlags & 0x3L) != 0) {
        this.acceptButton.setOnClickListener(clickListener);
    }
  }
}
