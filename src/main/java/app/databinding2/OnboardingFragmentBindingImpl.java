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
    * Indices must match the constructor casts: 0 root, 1 button, 2 subtitle, 3 title. Only 2 and 3
    * are found by ID.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.subtitle_txtv, 2);
      sViewsWithIds.put(R.id.title_txtv, 3);
   }
   /**
    * Every bit starts set, so d() is true before the first e().
    */
   public long mDirtyFlags = -1L;




   public OnboardingFragmentBindingImpl(DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.a(bindingComponent, view, 4, null, sViewsWithIds));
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
      e();
   }

 
 
   @Override
   public boolean d() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) return true;
      }
      return false;
   }



   @Override
   public void e() {
      // Bit 2 means everything is dirty and bit 1 is the click listener. Mask 3 in a() covers
      // both.
      synchronized (this) {this.mDirtyFlags = 2;}
      f();
   }



   @Override
   public void a() {
      long dirtyFlags;
      // Read and clear under one lock, so a listener set during the pass re-marks bit 1.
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
      a(7);
      super.f();
   }

} // class OnboardingFragmentBindingImpl
