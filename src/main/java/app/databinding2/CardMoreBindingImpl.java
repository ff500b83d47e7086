/*
 * Implements CardMoreBinding with one dirty bit per value and pushes only changed values into the
 * seven text views. Setters store the field, set their bit under the object lock, notify observers
 * and request a rebind. executeBindings() takes and clears the mask, resolves the two color
 * resource ids through ContextCompat, then writes the text or color for every mask that hits.
 * Construction ends in invalidateAll(), so the first pass applies all nine values.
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
 * Dirty bits: 1 label, 2 value color, 4 caption, 8 value, 16 hint color, 32 hint, 64 title, 128
 * subtitle, 256 footer, 512 everything. Each mask in executeBindings() is 512 plus one bit, e.g.
 * 576 = 512 | 64.
 */
public class CardMoreBindingImpl extends CardMoreBinding 
{
   /**
    * root_l and center_v are found by id into slots 8 and 9 of the ten-slot array. Slots 0 to 7
    * are the root layout and the seven text views.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static{sViewsWithIds.put(R.id.root_l, 8);sViewsWithIds.put(R.id.center_v, 9);}

   /**
    * Every bit starts set, so hasPendingBindings() is true before the first invalidateAll().
    */
   public long mDirtyFlags = -1L;
   public final ConstraintLayout rootLayout;
   
   public CardMoreBindingImpl(DataBindingComponent bindingComponent, View view) 
   {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 10, null, sViewsWithIds));
   }



   private  CardMoreBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      // The card comes from slot 8 and the center view from slot 9. The text views come from slots
      // 1 to 7 in the order listed here.
      super(bindingComponent, view, 0, (View) bindings[9], (TextView) bindings[3], (MaterialCardView) bindings[8], (TextView) bindings[1], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2]);
      this.titleTxtv.setTag(null);
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      this.subtitleTxtv.setTag(null);
      this.detailTxtv.setTag(null);
      this.valueTxtv.setTag(null);
      this.labelTxtv.setTag(null);
      this.hintTxtv.setTag(null);
      this.footerTxtv.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
      // Called after all fields are assigned. It replaces -1 with 512 and schedules the first
      // pass.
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
      // 512 is part of every mask in executeBindings(), so a full rebind pushes all nine values,
      // even ones never set.
      synchronized (this) {this.mDirtyFlags = 512;}
      requestRebind();
   }



   @Override
   public void executeBindings() 
   {
      long dirtyFlags;
      // Swapping the mask for zero under the lock means a setter that runs mid-pass sets a fresh
      // bit and triggers another pass.
      synchronized (this) { dirtyFlags = mDirtyFlags; mDirtyFlags = 0; }
      
      String labelText, captionText, valueText, hintText, titleText, subtitleText, footerText;
      labelText =     this.labelText;
      int valueColor =   this.valueColor;
      captionText = this.captionText;
      valueText =   this.valueText;
      int hintColor =    this.hintColor;
      hintText =     this.hintText;
      titleText =    this.titleText;
      subtitleText = this.subtitleText;
      footerText =   this.footerText;
      
      long labelFlags = dirtyFlags & 513L;
      long valueColorFlags = dirtyFlags & 514L;
      
      // color resources are resolved against the root view's context
      int valueColorValue=0, hintColorValue=0;
      // Whenever 514 hits, valueColor must be a valid color resource id, because getColor()
      // resolves it. On a full pass this holds even if setValueColor() was never called.
      if ((dirtyFlags & 514L) != 0L) 
         valueColorValue = ContextCompat.getColor(d.getContext(), valueColor);
      
      long captionFlags = dirtyFlags & 516L;
      long valueFlags = dirtyFlags & 520L;
      long hintColorFlags = dirtyFlags & 528L;
      
      // The same rule applies to hintColor under mask 528 = 512 | 16.
      if ((dirtyFlags & 528L) != 0L) 
         hintColorValue = ContextCompat.getColor(d.getContext(), hintColor);
      
      long hintFlags = dirtyFlags & 544L;
      long titleFlags = dirtyFlags & 576L;
      long subtitleFlags = dirtyFlags & 640L;
      long footerFlags = dirtyFlags & 768L;
      
      // Example: setTitleText() alone leaves the mask at 64. 64 & 640 is zero, so this branch is
      // skipped, and 64 & 576 hits, so only the next branch writes titleText.
      if (subtitleFlags != 0L)
         a.a.a.b.a_2.a(this.titleTxtv, subtitleText);
      if (titleFlags != 0L)
         a.a.a.b.a_2.a(this.subtitleTxtv, titleText);
      if (footerFlags != 0L)
         a.a.a.b.a_2.a(this.detailTxtv, footerText);
      if (captionFlags != 0L)
         a.a.a.b.a_2.a(this.valueTxtv, captionText);
      if (valueFlags != 0L)
         a.a.a.b.a_2.a(this.labelTxtv, valueText);
      // Each color write shares its mask with its getColor() call, so the zero defaults above are
      // never applied.
      if (valueColorFlags != 0L)
         this.labelTxtv.setTextColor(valueColorValue);
      if (hintFlags != 0L)
         a.a.a.b.a_2.a(this.hintTxtv, hintText);
      if (hintColorFlags != 0L)
         this.hintTxtv.setTextColor(hintColorValue);
      if (labelFlags != 0L)
         a.a.a.b.a_2.a(this.footerTxtv, labelText);
   }



   @Override
   public void setTitleText(String titleText) 
   {
      this.titleText = titleText;
      // Bits are ORed in, so several setters called before one pass are all applied in that pass.
      synchronized (this) {this.mDirtyFlags |= 64L;}
      notifyPropertyChanged(10);
      super.requestRebind();
   }



   @Override
   public void setValueColor( int valueColor) 
   {
      this.valueColor = valueColor;
      synchronized (this) {this.mDirtyFlags |= 2L;}
      notifyPropertyChanged(19);
      super.requestRebind();
   }



   @Override
   public void setSubtitleText(String subtitleText) 
   {
      this.subtitleText = subtitleText;
      synchronized (this) {this.mDirtyFlags |= 128L;}
      notifyPropertyChanged(11);
      super.requestRebind();
   }



   @Override
   public void setHintColor( int hintColor) 
   {
      this.hintColor = hintColor;
      synchronized (this) {this.mDirtyFlags |= 16L;}
      notifyPropertyChanged(21);
      super.requestRebind();
   }



   @Override
   public void setFooterText(String footerText) 
   {
      this.footerText = footerText;
      synchronized (this) {this.mDirtyFlags |= 256L;}
      notifyPropertyChanged(13);
      super.requestRebind();
   }



   @Override
   public void setCaptionText(String captionText) 
   {
      this.captionText = captionText;
      synchronized (this) {this.mDirtyFlags |= 4L;}
      notifyPropertyChanged(14);
      super.requestRebind();
   }



   @Override
   public void setLabelText(String labelText) 
   {
      this.labelText = labelText;
      synchronized (this) {this.mDirtyFlags |= 1L;}
      notifyPropertyChanged(16);
      super.requestRebind();
   }



   @Override
   public void setValueText(String valueText) 
   {
      this.valueText = valueText;
      synchronized (this) {this.mDirtyFlags |= 8L;}
      notifyPropertyChanged(18);
      super.requestRebind();
   }



   @Override
   public void setHintText(String hintText) 
   {
      this.hintText = hintText;
      synchronized (this) {this.mDirtyFlags |= 32L;}
      notifyPropertyChanged(20);
      super.requestRebind();
   }
} // class CardMoreBindingImpl
