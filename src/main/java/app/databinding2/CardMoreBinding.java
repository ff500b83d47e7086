/*
 * Declares the bound views and values of a card with seven text views, and leaves to the subclass
 * how each setter marks its value for the next binding pass. The public String and color fields
 * are plain storage. Only an implementation's setters schedule a rebind, so a direct field write
 * waits for the next full invalidation.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardMoreBinding extends ViewDataBinding 
{
   public String captionText;
   public String hintText;
   /**
    * hintColor and valueColor are not applied as-is. The implementation passes them through
    * ContextCompat.getColor first.
    */
   public int hintColor;
   public String titleText;
   public String subtitleText;
   public String labelText;
   public String footerText;
   public String valueText;
   public int valueColor;
   public final TextView titleTxtv;
   public final TextView subtitleTxtv;
   public final TextView detailTxtv;
   public final TextView valueTxtv;
   public final TextView labelTxtv;
   public final TextView hintTxtv;
   public final TextView footerTxtv;
   
   /**
    * Stores the seven text views in final fields, so they cannot change after construction.
    */
   public CardMoreBinding(Object bindingComponent, View root, int localFieldCount, View centerView, TextView titleTxtv, MaterialCardView rootLayout, TextView subtitleTxtv, TextView detailTxtv, TextView valueTxtv, TextView labelTxtv, TextView hintTxtv, TextView footerTxtv)
   {
      super(bindingComponent, root, localFieldCount);
      this.titleTxtv = titleTxtv;
      this.subtitleTxtv = subtitleTxtv;
      this.detailTxtv = detailTxtv;
      this.valueTxtv = valueTxtv;
      this.labelTxtv = labelTxtv;
      this.hintTxtv = hintTxtv;
      this.footerTxtv = footerTxtv;
   }
   
   /**
    * In CardMoreBindingImpl each setter owns one dirty bit. The order of these declarations has no
    * effect on the order in which values are written.
    */
   public abstract void setSubtitleText(String subtitleText);
   public abstract void setFooterText(String footerText);
   public abstract void setValueColor( int valueColor);
   public abstract void setCaptionText(String captionText);
   public abstract void setHintColor( int hintColor);
   public abstract void setTitleText(String titleText);
   public abstract void setHintText(String hintText);
   public abstract void setLabelText(String labelText);
   public abstract void setValueText(String valueText);
   
    
} // class CardMoreBinding
