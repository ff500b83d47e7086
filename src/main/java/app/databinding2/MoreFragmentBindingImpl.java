/*
 * Binds the more screen, which holds one included header and six included card bindings, and
 * drives those child bindings from its own pass. Its mask uses bit 64 for the click listener, 128
 * for the user subtitle and 256 for everything. A full pass sets fixed icons and strings on the
 * children. The listener and subtitle are pushed when their own bit or 256 is set, and every pass
 * ends by calling b() on each child. invalidateAll() and hasPendingBindings() also reach every
 * child.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.normenix.spreadit.R;

public class MoreFragmentBindingImpl extends MoreFragmentBinding 
{
   /**
    * The header include sits inside the view in slot 0 and fills slot 4. The six card includes sit
    * inside slot 1 and fill slots 5 to 10. The two titles are found by id into slots 11 and 12.
    */
   public static final ViewDataBinding.IncludedLayouts sIncludes  = new ViewDataBinding.IncludedLayouts(13);
   public static final SparseIntArray sViewsWithIds  = new SparseIntArray();
   static { sIncludes.setIncludes(0,new String[] {"l_header"}, new int[] {4}, new int[] {R.layout.l_header});sIncludes.setIncludes(1,new String[]{"l_card_more","l_card_more","l_card_more","l_card_more","l_card_more","l_card_more"}, new int[] {5,6,7,8,9,10}, new int[] {R.layout.l_card_more,R.layout.l_card_more,R.layout.l_card_more,R.layout.l_card_more,R.layout.l_card_more,R.layout.l_card_more});sViewsWithIds.put(R.id.tests_title, 11);sViewsWithIds.put(R.id.more_title, 12);}

   /**
    * Starts at -1, so every check sees pending work until the constructor's invalidateAll() runs.
    */
   public long mDirtyFlags = -1L;
   
   public final ToolbarBinding headerBinding;
   public final ConstraintLayout containerLayout;
   public final CoordinatorLayout coordinatorLayout;

   public MoreFragmentBindingImpl(DataBindingComponent bindingComponent, View view) 
   {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent,view, 13, sIncludes, sViewsWithIds));
   }

   
   private MoreFragmentBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
   {
      // The slots are: testsCard 5, testListCard 6, accountCard 7, contactCard 8, termsCard 9,
      // aboutCard 10, leftIcon 3 and rightIcon 2.
      super(bindingComponent, view, 6, (DetailBinding) bindings[10], (DetailBinding) bindings[5], (DetailBinding) bindings[8], (ImageView) bindings[3], (ImageView) bindings[2], (TextView) bindings[12], (DetailBinding) bindings[9], (DetailBinding) bindings[6], (TextView) bindings[11], (DetailBinding) bindings[7]);
      this.leftIcon.setTag(null);
      this.rightIcon.setTag(null);
      this.headerBinding = (ToolbarBinding) bindings[4];
      // The header gets the same i assignment that the parent constructor gives the cards.
      if (this.headerBinding != null)
         this.headerBinding.i = this;
      this.coordinatorLayout = (CoordinatorLayout) bindings[0];
      this.coordinatorLayout.setTag(null);
      this.containerLayout = (ConstraintLayout) bindings[1];
      this.containerLayout.setTag(null);
      view.setTag(b.m.g.a_2.dataBinding, this);
      // Runs after headerBinding is assigned, because invalidateAll() calls into it.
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
      // The children are checked after the own mask, so a parent with no dirty bits still reports
      // pending work while any child has some.
      if (this.headerBinding.hasPendingBindings())
         return true;
      if (this.testsCard.hasPendingBindings())
         return true;
      if (this.testListCard.hasPendingBindings())
         return true;
      if (this.accountCard.hasPendingBindings())
         return true;
      if (this.contactCard.hasPendingBindings())
         return true;
      if (this.termsCard.hasPendingBindings())
         return true;
      if (this.aboutCard.hasPendingBindings())
         return true;
      return false;
   }



   @Override
   public void invalidateAll() 
   {
      // Own flags become 256 (everything), and each included binding's invalidateAll() runs as well.
      synchronized (this) {this.mDirtyFlags = 256L;}
      // Each child is also marked fully dirty, so the next pass rewrites every child view, not
      // only the values set from here.
      this.headerBinding.invalidateAll();
      this.testsCard.invalidateAll();
      this.testListCard.invalidateAll();
      this.accountCard.invalidateAll();
      this.contactCard.invalidateAll();
      this.termsCard.invalidateAll();
      this.aboutCard.invalidateAll();
      requestRebind();
   }



   @Override
   public void executeBindings() 
   {
      long dirtyFlags;
      synchronized (this) { dirtyFlags = this.mDirtyFlags; this.mDirtyFlags = 0; }
      View.OnClickListener clickListener = this.clickListener;
      String userSubtitle = this.userSubtitle;
      // 320 = 256 | 64 and 384 = 256 | 128. Example: after setUserSubtitle() alone the mask is
      // 128, so only the account card's subtitle is set. After invalidateAll() the mask is 256 and
      // all three blocks run.
      long clickFlags = dirtyFlags & 320L;
      long userSubtitleFlags = dirtyFlags & 384L;
      // The fixed icons and strings are set only when 256 is set, so a pass caused by a setter
      // alone leaves them as they are.
      if ((dirtyFlags & 256L) != 0L) 
      {
         this.aboutCard.setIconRes(R.drawable.ic_about);
         this.aboutCard.setTitle(d.getResources().getString(R.string.more_about_title));
         this.testsCard.setIconRes(R.drawable.ic_qrcode_plus);
         this.testsCard.setSubtitle(d.getResources().getString(R.string.more_test_subtitle));
         this.testsCard.setTitle(d.getResources().getString(R.string.more_test_title));
         this.contactCard.setIconRes(R.drawable.ic_mail_outline);
         this.contactCard.setSubtitle(d.getResources().getString(R.string.more_contact_subtitle));
         this.contactCard.setTitle(d.getResources().getString(R.string.more_contact_title));
         this.headerBinding.setTitle(d.getResources().getString(R.string.more_title));
         this.headerBinding.setSubtitle(d.getResources().getString(R.string.more_subtitle));
         this.termsCard.setIconRes(R.drawable.ic_terms);
         this.termsCard.setSubtitle(d.getResources().getString(R.string.more_terms_subtitle));
         this.termsCard.setTitle(d.getResources().getString(R.string.more_terms_title));
         this.testListCard.setIconRes(R.drawable.ic_test_list);
         this.testListCard.setSubtitle(d.getResources().getString(R.string.more_test_list_subtitle));
         this.testListCard.setTitle(d.getResources().getString(R.string.more_test_list_title));
         this.accountCard.setIconRes(R.drawable.ic_account_outline);
         this.accountCard.setVisibility(R.drawable.ic_content_copy);
         this.accountCard.setTitle(d.getResources().getString(R.string.more_user_title));
      }
      if (clickFlags != 0L) 
      {
         this.aboutCard.setClickListener(clickListener);
         this.testsCard.setClickListener(clickListener);
         this.contactCard.setClickListener(clickListener);
         this.leftIcon.setOnClickListener(clickListener);
         this.rightIcon.setOnClickListener(clickListener);
         this.termsCard.setClickListener(clickListener);
         this.testListCard.setClickListener(clickListener);
         this.accountCard.setClickListener(clickListener);
      }
      if (userSubtitleFlags != 0L)
         this.accountCard.setSubtitle(userSubtitle);
      // These calls run on every pass, whatever the mask holds, and come after the values are set
      // on the children.
      this.headerBinding.b();
      this.testsCard.b();
      this.testListCard.b();
      this.accountCard.b();
      this.contactCard.b();
      this.termsCard.b();
      this.aboutCard.b();
   }



   @Override
   public void setClickListener(View.OnClickListener clickListener) 
   {
      this.clickListener = clickListener;
      // Setters only mark bits. The children change during the next executeBindings().
      synchronized (this) { this.mDirtyFlags |= 64L;}
      notifyPropertyChanged(7);
      super.requestRebind();
   }



   @Override
   public void setUserSubtitle(String userSubtitle) 
   {
      this.userSubtitle = userSubtitle;
      synchronized (this) { this.mDirtyFlags |= 128L;}
      notifyPropertyChanged(15);
      super.requestRebind();
   }
} // class MoreFragmentBindingImpl
