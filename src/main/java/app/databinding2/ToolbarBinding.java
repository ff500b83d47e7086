/*
 * Abstract binding for a collapsing toolbar with title and subtitle variables. Only the app bar
 * and the collapsing toolbar views are kept; the toolbar and inner layout arguments are dropped.
 * The two setters are left for a subclass to implement.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public abstract class ToolbarBinding extends ViewDataBinding {
  public String title;

  public String subtitle;

  public final AppBarLayout appBar;

  public final SubtitleCollapsingToolbarLayout collapsingToolbar;

  public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout l, Toolbar toolbar,
      SubtitleCollapsingToolbarLayout collapsingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
