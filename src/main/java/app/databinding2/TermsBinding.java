/*
 * Abstract binding for a terms screen with an accept button, a root layout, a web view and a
 * toolbar, plus a click listener that TermsBindingImpl attaches to the accept button.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class TermsBinding extends ViewDataBinding {
  public View.OnClickListener clickListener;

  public final MaterialButton acceptButton;

  /**
   * The implementation fills this from slot 0 of its bindings array.
   */
  public final ConstraintLayout root;

  public final WebView termsView;

  public final Toolbar toolbar;

  public TermsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton acceptButton, ConstraintLayout root, WebView termsView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.root = root;
    this.termsView = termsView;
    this.toolbar = toolbar;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
