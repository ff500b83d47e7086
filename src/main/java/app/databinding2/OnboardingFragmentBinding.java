/*
 * Declares the onboarding layout's views and a click listener for its action button, which the
 * subclass binds. inflate() builds the binding from R.layout.fragment_onboarding with the default
 * binding component and casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;

public abstract class OnboardingFragmentBinding extends ViewDataBinding {

   public View.OnClickListener clickListener;
   public final MaterialButton actionButton;
   public final ConstraintLayout rootLayout;
   public final TextView titleTxtv;
   public final TextView subtitleTxtv;


   /**
    * subtitleTxtv comes before titleTxtv in the parameter list, so callers must pass them in that
    * order.
    */
   public OnboardingFragmentBinding(Object bindingComponent, View root,
         int localFieldCount, MaterialButton actionButton,
         ConstraintLayout rootLayout, TextView subtitleTxtv, TextView titleTxtv) {
      super(bindingComponent, root, localFieldCount);
      this.actionButton = actionButton;
      this.rootLayout = rootLayout;
      this.titleTxtv = titleTxtv;
      this.subtitleTxtv = subtitleTxtv;
   }

   /**
    * Only the implementation's setter schedules a rebind. Writing clickListener directly waits for
    * a full invalidation.
    */
   public abstract void setClickListener(View.OnClickListener clickListener);



   public static OnboardingFragmentBinding inflate(LayoutInflater inflater,
         ViewGroup root, boolean attachToRoot) {
      return (OnboardingFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_onboarding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

} // class OnboardingFragmentBinding
