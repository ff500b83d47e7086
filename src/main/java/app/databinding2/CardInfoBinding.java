package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The text and color fields are public, but only the implementation's setters set dirty bits. A
 * direct field write reaches the views only after invalidateAll() marks everything.
 */
public abstract class CardInfoBinding extends ViewDataBinding 
{
   public String title;
   public String subtitle;
   public String detail;
   /**
    * The implementation passes both colors through ContextCompat.getColor before use.
    */
   public int detailColor;
   public int subtitleColor;
   public final TextView titleTxtv;
   public final TextView subtitleTxtv;
   public final TextView detailTxtv;
   
   public abstract void setTitle(String title);
   public abstract void setSubtitle(String subtitle);
   public abstract void setSubtitleColor(int subtitleColor);
   public abstract void setDetailColor(int detailColor);
   public abstract void setDetail(String detail);
   
   public CardInfoBinding(Object bindingComponent, View root, int localFieldCount, MaterialCardView card, TextView titleTxtv, TextView subtitleTxtv, TextView detailTxtv)
   {
      super(bindingComponent, root, localFieldCount);
      this.titleTxtv = titleTxtv;
      this.subtitleTxtv = subtitleTxtv;
      this.detailTxtv = detailTxtv;
   }
   
} // class CardInfoBinding
