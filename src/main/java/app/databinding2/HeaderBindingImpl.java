/*
 * Binds a title and a subtitle, both inherited from ToolbarBinding, onto the collapsing toolbar.
 * The two setters each set one dirty bit and request a rebind. executeBindings() clears the mask
 * and forwards only the changed strings, or both after invalidateAll(). The constructor calls
 * invalidateAll() once the inherited view fields are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;

public class HeaderBindingImpl extends ToolbarBinding 
{
   /**
    * header_l and toolbar are found by id into slots 2 and 3. Slots 0 and 1 hold the app bar and
    * the collapsing toolbar.
    */
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static { sViewsWithIds.put(R.id.header_l, 2);sViewsWithIds.put(R.id.toolbar, 3);}

   /**
    * Every bit starts set, so hasPendingBindings() reports pending work even before the first
    * invalidateAll().
    */
   public long mDirtyFlags = -1L;

   
   
   public HeaderBindingImpl(DataBindingComponent bindingComponent, View view) 
   {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 4, null, sViewsWithIds));
   }
   
   
   
   private HeaderBindingImpl (DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      super(bindingComponent, view, 0, (AppBarLayout) bindings[0], (ConstraintLayout) bindings[2], (Toolbar) bindings[3], (SubtitleCollapsingToolbarLayout) bindings[1]);
      this.appBar.setTag(null);
      this.collapsingToolbar.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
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
      // Bit 4 means everything is dirty. Both masks in executeBindings() include it, so both texts
      // are pushed.
      synchronized (this) { this.mDirtyFlags = 4; }
      requestRebind();
   }



   @Override
   public void executeBindings() 
   {
      long dirtyFlags;
      // Reading and clearing the mask together under the lock keeps a setter that races this pass
      // from being dropped.
      synchronized (this) { dirtyFlags = this.mDirtyFlags; this.mDirtyFlags = 0; }
      String title = this.title;
      String subtitle = this.subtitle;
      // Example: setTitle() alone gives mask 1, which hits 5 but not 6, so only the toolbar's
      // setTitle() runs. setSubtitle() alone gives mask 2 and the reverse.
      long titleFlags = dirtyFlags & 5L;
      if ((dirtyFlags & 6L) != 0L) 
         this.collapsingToolbar.setSubtitle(subtitle);
      if (titleFlags != 0L) 
         this.collapsingToolbar.setTitle(title);
   }



   @Override
   public void setSubtitle(String subtitle) 
   {
      this.subtitle = subtitle;
      synchronized (this) {mDirtyFlags |= 2L;}
      notifyPropertyChanged(9);
      super.requestRebind();
   }



   @Override
   public void setTitle(String title) 
   {
      this.title = title;
      synchronized (this) { mDirtyFlags |= 1L;}
      notifyPropertyChanged(10);
      super.requestRebind();
   }
} // class HeaderBindingImpl
