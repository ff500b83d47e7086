/*
 * Declares the views of the main fragment layout and a click listener that the subclass binds.
 * inflate() builds the binding from R.layout.fragment_main through ViewDataBinding.inflateInternal
 * with the default binding component, then casts the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainFragmentBinding extends ViewDataBinding 
{
   public View.OnClickListener clickListener;
   public final BottomNavigationView bottomNav;
   public final ImageView userStatusIv;
   public final ConstraintLayout userStatusLayout;
   public final TextView lastUpdateTxtv;
   public final TextView userStatusTxtv;
   public final ViewPager2 viewPager;


   public MainFragmentBinding(Object bindingComponent, View root, int localFieldCount, BottomNavigationView bottomNav, ImageView chevronIv, ImageView userStatusIv, ConstraintLayout userStatusLayout, TextView lastUpdateTxtv, TextView userStatusTxtv, ViewPager2 viewPager)
   {
      super(bindingComponent, root, localFieldCount);
      // The fields are final, so the views are fixed for the life of the binding.
      this.bottomNav = bottomNav; this.userStatusIv = userStatusIv; this.userStatusLayout = userStatusLayout; this.lastUpdateTxtv = lastUpdateTxtv; this.userStatusTxtv = userStatusTxtv; this.viewPager = viewPager;
   }
   
   public abstract void setClickListener(View.OnClickListener clickListener);

   /**
    * attachToRoot is passed through. When it is true the inflated views are added to root, as with
    * LayoutInflater.inflate().
    */
   public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) 
   {
      return (MainFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }
} // class MainFragmentBinding
