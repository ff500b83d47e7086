/*
 * Abstract binding for a card item that exposes the card, an icon and two text views;
 * StatusCardBinding extends it. inflate builds it from R.layout.i_test through the default binding
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;
import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final ImageView icon;

  public final TextView title;

  public final TextView subtitle;

  /**
   * The chevron image and the inner layout are accepted but not stored.
   */
  public CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevronIv, MaterialCardView card, ImageView icon, ConstraintLayout l,
      TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
  }

  /**
   * attachToRoot decides whether the inflated view is added to root; the data-binding mapper for
   * the layout decides the concrete type that is returned.
   */
  public static CardItemBinding inflate(final LayoutInflater inflater,
      final ViewGroup root, final boolean attachToRoot) {
    return ViewDataBinding.<CardItemBinding>inflateInternal(inflater, R.layout.i_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
