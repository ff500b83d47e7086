/*
 * Abstract binding for a detail row with a card image, an icon, a title and a subtitle, holding
 * five variables that DetailBindingImpl applies; the inner layout view l is accepted but not
 * stored.
 */
package app.databinding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DetailBinding extends ViewDataBinding {
  public String title;

  public String subtitle;

  public int iconRes;

  /**
   * The implementation does not treat this as a View visibility constant: zero selects a chevron
   * image, and any other value is used as the card image resource.
   */
  public int visibility;

  public View.OnClickListener clickListener;

  public final ImageView card;

  public final ImageView icon;

  public final TextView titleView;

  public final TextView subtitleView;

  public DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView card, ImageView icon, ConstraintLayout l, TextView titleView,
      TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public abstract void setSubtitle(String subtitle);

  public abstract void setVisibility(int visibility);

  public abstract void setTitle(String title);

  public abstract void setIconRes(int iconRes);
}
