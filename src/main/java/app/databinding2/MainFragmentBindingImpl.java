/*
 * Binds the main fragment layout. The only bound value is the click listener, which is applied to
 * the user status layout. setClickListener() sets bit 1 and invalidateAll() sets bit 2, and
 * executeBindings() applies the listener when either bit is set, so a full pass also writes a null
 * listener.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.normenix.spreadit.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainFragmentBindingImpl extends MainFragmentBinding 
{
   /**
    * Six views are found by id into slots 2 to 7 of the eight-slot array. Slots 0 and 1 are the
    * root and the user status layout.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static { sViewsWithIds.put(R.id.view_pager, 2);sViewsWithIds.put(R.id.user_status_iv, 3);sViewsWithIds.put(R.id.user_status_txtv, 4);sViewsWithIds.put(R.id.user_status_last_update_txtv, 5);sViewsWithIds.put(R.id.chevron_iv, 6);sViewsWithIds.put(R.id.bottom_nav, 7);}

   /**
    * Every bit starts set, so hasPendingBindings() is true before the first invalidateAll().
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout mainRootLayout;

   public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View view) 
   {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 8, null, sViewsWithIds));
   }

   private MainFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      super(bindingComponent, view, 0, (BottomNavigationView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[3], (ConstraintLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (ViewPager2) bindings[2]);
      this.mainRootLayout = (ConstraintLayout) bindings[0];
      this.mainRootLayout.setTag(null);
      this.userStatusLayout.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
      // Called last. It replaces the -1 start value with 2 and schedules the first pass.
      invalidateAll();
   }



   @Override
   public boolean hasPendingBindings() 
   {
      synchronized (this) 
      {
         if (this.mDirtyFlags != 0)
            return true;
      }
      return false;
   }



   @Override
   public void invalidateAll() 
   {
      synchronized (this) { this.mDirtyFlags = 2L; }
      requestRebind();
   }



   @Override
   public void executeBindings() 
   {
      long dirtyFlags;
      synchronized (this) {dirtyFlags = this.mDirtyFlags; this.mDirtyFlags = 0; }
      View.OnClickListener clickListener = this.clickListener;
      // Example: with only setClickListener() called the mask is 1, and 1 & 3 is nonzero. After
      // invalidateAll() the mask is 2, which also hits.
      if ((dirtyFlags & 3L) != 0L) 
         this.userStatusLayout.setOnClickListener(clickListener);
   }



   @Override
   public void setClickListener(View.OnClickListener clickListener) 
   {
      this.clickListener = clickListener;
      synchronized (this) {this.mDirtyFlags |= 1L; }
      notifyPropertyChanged(7);
      super.requestRebind();
   }
} // class MainFragmentBindingImpl
