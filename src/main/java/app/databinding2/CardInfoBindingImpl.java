/*
 * Implements CardInfoBinding by recording which of its five values changed in a bit mask and
 * pushing only those into the three text views. Each setter stores its value, sets one bit under
 * the object lock, notifies property observers and requests a rebind. executeBindings() later
 * swaps the mask for zero and applies the changed values, turning color resource ids into color
 * ints first. The constructor ends with invalidateAll(), so the first pass writes every value.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Dirty bits: 1 detail, 4 subtitle color, 8 title, 16 subtitle, 32 detail color, 64 everything.
 * Each mask in executeBindings() is 64 plus one field bit, e.g. 65 = 64 | 1.
 */
public class CardInfoBindingImpl extends CardInfoBinding 
{
   /**
    * Maps root_l to slot 4 of the array that mapBindings() fills. Slots 0 to 3 are the root layout
    * and the three text views the constructor reads.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static{sViewsWithIds.put(R.id.root_l, 4);}

   /**
    * Every bit starts set, so hasPendingBindings() is true until the first pass.
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;

   
   public CardInfoBindingImpl(DataBindingComponent bindingComponent, View view) 
   {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 5, null, sViewsWithIds));
   }
   
   

   private CardInfoBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      // The card comes from slot 4. The title, subtitle and detail views come from slots 1, 3 and
      // 2.
      super(bindingComponent, view, 0, (MaterialCardView) bindings[4], (TextView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.titleTxtv.setTag(null);
      this.subtitleTxtv.setTag(null);
      this.detailTxtv.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
      // Runs last, after every view field is set. It replaces the -1 start value with 64, so the
      // scheduled first pass pushes all five values.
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
      synchronized (this) {this.mDirtyFlags = 64; }
      requestRebind();
   }



   @Override
   public void executeBindings() 
   {
      long dirtyFlags;
      // The mask is read and cleared in one locked step. A setter that runs during the pass sets
      // its bit again and gets a later pass, so its change is not lost.
      synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
      
      String detail, title, subtitle;
      
      detail = this.detail;
      int subtitleColor = this.subtitleColor;
      title =  this.title;
      subtitle =  this.subtitle;
      int detailColor = this.detailColor;
      
      // Both colors must hold valid color resource ids whenever their mask hits, including on a
      // full pass, because getColor() looks them up.
      long detailFlags = dirtyFlags & 65L;
      
      // color resources are resolved against the root view's context
      int detailColorValue=0, subtitleColorValue=0;
      if ((dirtyFlags & 68L) != 0L) 
         subtitleColorValue = ContextCompat.getColor(d.getContext(), subtitleColor);
      
      long titleFlags = dirtyFlags & 72L;
      long subtitleFlags = dirtyFlags & 80L;
      long detailColorFlags = dirtyFlags & 96L;
      
      if ((dirtyFlags & 96L) != 0L)
         detailColorValue = ContextCompat.getColor(d.getContext(), detailColor);

      // Example: after setTitle() alone the mask is 8, so 8 & 72 is nonzero and only this branch
      // runs. After invalidateAll() the mask is 64 and every branch runs. Each setTextColor()
      // shares its mask with its getColor() call, so the 0 defaults are never written.
      if (titleFlags != 0L)
         a.a.a.b.a_2.a(this.titleTxtv, title);
      if (subtitleFlags != 0L)
         a.a.a.b.a_2.a(this.subtitleTxtv, subtitle);
      if ((dirtyFlags & 68L) != 0L)
         this.subtitleTxtv.setTextColor(subtitleColorValue);
      if (detailFlags != 0L)
         a.a.a.b.a_2.a(this.detailTxtv, detail);
      if (detailColorFlags != 0L)
         this.detailTxtv.setTextColor(detailColorValue);
   }



   @Override
   public void setTitle(String title) 
   {
      this.title = title;
      synchronized (this) { mDirtyFlags |= 8L; }
      notifyPropertyChanged(10);
      super.requestRebind();
   }



   @Override
   public void setSubtitleColor( int subtitleColor) 
   {
      this.subtitleColor = subtitleColor;
      synchronized (this) { mDirtyFlags |= 4L;}
      notifyPropertyChanged(12);
      super.requestRebind();
   }



   @Override
   public void setSubtitle(String subtitle) 
   {
      this.subtitle = subtitle;
      synchronized (this) { mDirtyFlags |= 16L;}
      notifyPropertyChanged(11);
      super.requestRebind();
   }



   @Override
   public void setDetailColor( int detailColor) 
   {
      this.detailColor = detailColor;
      synchronized (this) { this.mDirtyFlags |= 32L;}
      notifyPropertyChanged(17);
      super.requestRebind();
   }



   @Override
   public void setDetail(String detail) 
   {
      this.detail = detail;
      synchronized (this) { this.mDirtyFlags |= 1L; }
      notifyPropertyChanged(16);
      super.requestRebind();
   }
} // class CardInfoBindingImpl
