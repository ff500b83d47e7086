/*
 * Abstract data-binding base for layouts whose only variable is a click listener; the shown
 * subclass stores the listener and schedules a rebind in setClickListener.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseClickBinding extends ViewDataBinding {
  public View.OnClickListener clickListener;

  public BaseClickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
