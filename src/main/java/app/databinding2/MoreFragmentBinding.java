/*
 * Declares the more-screen layout: six included card bindings, two icons, and values for a click
 * listener and the account subtitle. The constructor stores each card and writes this binding into
 * the i field of each non-null card, skipping null cards. inflate() builds the binding from
 * R.layout.fragment_more with the default binding component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;

public abstract class MoreFragmentBinding extends ViewDataBinding 
{
   public View.OnClickListener clickListener;
   public String userSubtitle;
   public final DetailBinding aboutCard;
   public final DetailBinding testsCard;
   public final DetailBinding contactCard;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final DetailBinding termsCard;
   public final DetailBinding testListCard;
   public final DetailBinding accountCard;
   
   /**
    * The cards arrive as included bindings already created by mapBindings(). A null card leaves
    * its field null.
    */
   public MoreFragmentBinding(Object bindingComponent, View root, int localFieldCount, DetailBinding aboutCard, DetailBinding testsCard, DetailBinding contactCard, ImageView leftIcon, ImageView rightIcon, TextView moreTitle, DetailBinding termsCard, DetailBinding testListCard, TextView testsTitle, DetailBinding accountCard)
   {
      super(bindingComponent, root, localFieldCount);
      this.aboutCard = aboutCard;
      if(this.aboutCard != null) 
         this.aboutCard.i = this;
      this.testsCard = testsCard;
      if(this.testsCard != null) this.testsCard.i = this;
      this.contactCard = contactCard;
      if(this.contactCard != null)
         this.contactCard.i = this;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.termsCard = termsCard;
      if(this.termsCard != null)
         this.termsCard.i = this;
      this.testListCard = testListCard;
      if(this.testListCard != null)
         this.testListCard.i = this;
      this.accountCard = accountCard;
      if(this.accountCard != null) 
         this.accountCard.i = this;
   }
   
   /**
    * Casts the result of inflateInternal(), so the layout must map to a subclass of this type.
    */
   public static MoreFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)
   { return (MoreFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, DataBindingUtil.getDefaultComponent()); }
   
   /**
    * In MoreFragmentBindingImpl the listener goes to every card and both icons, and the subtitle
    * goes to the account card.
    */
   public abstract void setClickListener(View.OnClickListener clickListener);
   public abstract void setUserSubtitle(String userSubtitle);
   
   
} // class MoreFragmentBinding
