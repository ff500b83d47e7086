/*
 * Binds the onboarding layout, whose only bound value is the click listener on the action button.
 * setClickListener() stores the listener, sets bit 1 and requests a rebind. executeBindings()
 * clears the mask and sets the listener on the button when bit 1 or bit 2 is set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;
import com.google.android.material.button.MaterialButton;

public class OnboardingFragmentBindingImpl extends OnboardingFragmentBinding {
   /**
    * The two text views are found by id into slots 2 and 3. Slots 0 and 1 are the root layout and
    * the action button.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.subtitle_txtv, 2);
      sViewsWithIds.put(R.id.title_txtv, 3);
   }
   /**
    * Every bit starts set, so hasPendingBindings() is true before the first invalidateAll().
    */
   public long mDirtyFlags = -1L;




   public OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, sViewsWithIds));
   }
   private OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, 0,
            (MaterialButton) bindings[1],
            (ConstraintLayout) bindings[0],
            (TextView) bindings[2],
            (TextView) bindings[3]);
      this.actionButton.setTag(null);
      this.rootLayout.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
      // Runs once the view fields are assigned and replaces the -1 start value with 2, so the
      // first pass sets the listener, even a null one.
      invalidateAll();
   }

 
 
   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) return true;
      }
      return false;
   }



   @Override
   public void invalidateAll() {
      // Bit 2 means everything is dirty and bit 1 is the click listener. Mask 3 in
      // executeBindings() covers both.
      synchronized (this) {this.mDirtyFlags = 2;}
      requestRebind();
   }



   @Override
   public void executeBindings() {
      long dirtyFlags;
      // The mask is taken and cleared in one locked step, so a setClickListener() call during the
      // pass schedules another pass and is not lost.
      synchronized (this) { dirtyFlags = this.mDirtyFlags; this.mDirtyFlags = 0; }
      View.OnClickListener clickListener = this.clickListener;
      if ((dirtyFlags & 3L) != 0L) {
         this.actionButton.setOnClickListener(clickListener);
      }
   }



   @Override
   public void setClickListener(View.OnClickListener clickListener) {
      this.clickListener = clickListener;
      synchronized (this) {this.mDirtyFlags |= 1L;}
      notifyPropertyChanged(7);
      super.requestRebind();
   }

} // class OnboardingFragmentBindingImpl
