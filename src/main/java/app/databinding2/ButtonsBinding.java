/*
 * Abstract binding for a row with a primary button, a secondary button and a label, exposing five
 * variables whose setters ButtonsBindingImpl implements. The view fields are fixed at
 * construction, and the variable fields are read when bindings execute.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonsBinding extends ViewDataBinding {
  public int iconRes;

  public View.OnClickListener clickListener;

  public String secondaryText;

  public String primaryText;

  /**
   * The implementation reads this to decide whether the primary button is visible.
   */
  public boolean loading;

  public final MaterialButton primaryButton;

  public final MaterialButton secondaryButton;

  public final ConstraintLayout buttonRow;

  public final TextView label;

  /**
   * The guideline view is accepted but not stored, so no field exposes it.
   */
  public ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton primaryButton, MaterialButton secondaryButton, Guideline g,
      ConstraintLayout buttonRow, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.buttonRow = buttonRow;
    this.label = label;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setPrimaryText(String primaryText);

  public abstract void setLoading(boolean loading);

  public abstract void setIconRes(int iconRes);

  public abstract void setSecondaryText(String secondaryText);
}
