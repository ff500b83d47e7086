/*
 * Abstract binding for an intro screen with skip and next buttons, a ViewPager2 and tabs. It has
 * one click-listener variable, which IntroBindingImpl applies to both buttons; the view fields are
 * fixed at construction.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

public abstract class IntroBinding extends ViewDataBinding {
  /**
   * Held here and read when bindings execute.
   */
  public View.OnClickListener clickListener;

  public final MaterialButton skipButton;

  public final ViewPager2 pager;

  public final MaterialButton nextButton;

  public final TabLayout tabs;

  public IntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton skipButton, ViewPager2 pager, MaterialButton nextButton, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skipButton = skipButton;
    this.pager = pager;
    this.nextButton = nextButton;
    this.tabs = tabs;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
