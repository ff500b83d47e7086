/*
 * Turns an inflated view plus its layout resource id into the matching data-binding object. The
 * static layoutIds table translates each layout resource id to a local index from 1 to 19. The
 * single-view overload switches on that index, checks the root view's tag against the expected tag
 * string and either builds the binding or throws. Layout ids missing from the table fall through
 * to null. The list method reports one further mapper of type b.m.g.b.a_2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ButtonsBindingImpl;
import app.databinding2.CardInfoBindingImpl;
import app.databinding2.CardMoreBindingImpl;
import app.databinding2.ContainerBindingImpl;
import app.databinding2.ContentWithEmptyBinding;
import app.databinding2.DetailBindingImpl;
import app.databinding2.FragmentScanBindingImpl;
import app.databinding2.FragmentStatsBindingImpl;
import app.databinding2.FragmentUserResultsBindingImpl;
import app.databinding2.FragmentUserResultsPageBindingImpl;
import app.databinding2.FragmentUserScansBindingImpl;
import app.databinding2.FragmentUserScansPageBindingImpl;
import app.databinding2.HeaderBindingImpl;
import app.databinding2.IntroBindingImpl;
import app.databinding2.MainFragmentBindingImpl;
import app.databinding2.MoreFragmentBindingImpl;
import app.databinding2.OnboardingFragmentBindingImpl;
import app.databinding2.StatusCardBinding;
import app.databinding2.TermsBindingImpl;
import app.text.StringHelper;

import b.m.b_2;

import com.normenix.spreadit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Both a overloads read layoutIds, so an index added in the static block needs a matching switch
 * case to produce a binding.
 */
public class AppDataBinderMapper extends b_2 {
  // Maps layout resource ids to the local index used by the switch below.
  public static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a missing key, and the methods
    // treat 0 as "not ours". Each value must equal a case label in the switch below.
    layoutIds.put(R.layout.activity_force_update, 1);
    layoutIds.put(R.layout.activity_main, 2);
    layoutIds.put(R.layout.activity_onboarding, 3);
    layoutIds.put(R.layout.activity_terms, 4);
    layoutIds.put(R.layout.fragment_main, 5);
    layoutIds.put(R.layout.fragment_more, 6);
    layoutIds.put(R.layout.fragment_onboarding, 7);
    layoutIds.put(R.layout.fragment_scan, 8);
    layoutIds.put(R.layout.fragment_stats, 9);
    layoutIds.put(R.layout.fragment_user_results, 10);
    layoutIds.put(R.layout.fragment_user_results_page, 11);
    layoutIds.put(R.layout.fragment_user_scans, 12);
    layoutIds.put(R.layout.fragment_user_scans_page, 13);
    layoutIds.put(R.layout.i_test, 14);
    layoutIds.put(R.layout.l_card_more, 15);
    layoutIds.put(R.layout.l_empty, 16);
    layoutIds.put(R.layout.l_header, 17);
    layoutIds.put(R.layout.l_stat, 18);
    layoutIds.put(R.layout.l_stat_details, 19);
  }

  /**
   * Two checks run in order: the resource id is translated through layoutIds, then the root view's
   * tag is validated. For example, R.layout.fragment_scan maps to 8, and a view tagged
   * "layout/fragment_scan_0" yields a FragmentScanBindingImpl.
   */
  @Override
  public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unmapped layout id gives 0 here, skips the whole block and returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for mapped layouts, and a missing tag fails before any case is
      // chosen.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 19 has a case, and each case either returns or throws. So a mapped
      // id never reaches the final null.
      switch (localizedLayoutId) {
        case 1: {
          // The literal is the receiver of equals, so a tag that is not a String just fails the
          // comparison instead of throwing early.
          if ("layout/activity_force_update_0".equals(tag)) {
            // Binding class names do not follow layout names in this table; activity_force_update
            // builds ContentWithEmptyBinding. Find entries by layout name.
            return new ContentWithEmptyBinding(bindingComponent, view);
          }
          // concatObject appends the tag's toString, so the message shows whatever tag was
          // actually found.
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for activity_force_update is invalid. Received: ",
                  tag));
        }
        case 2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ContainerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for activity_main is invalid. Received: ",
                  tag));
        }
        case 3: {
          if ("layout/activity_onboarding_0".equals(tag)) {
            // activity_onboarding builds IntroBindingImpl, while fragment_onboarding below builds
            // OnboardingFragmentBindingImpl.
            return new IntroBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for activity_onboarding is invalid. Received: ", tag));
        }
        case 4: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new TermsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for activity_terms is invalid. Received: ",
                  tag));
        }
        case 5: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new MainFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for fragment_main is invalid. Received: ",
                  tag));
        }
        case 6: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new MoreFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for fragment_more is invalid. Received: ",
                  tag));
        }
        case 7: {
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new OnboardingFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for fragment_onboarding is invalid. Received: ", tag));
        }
        case 8: {
          if ("layout/fragment_scan_0".equals(tag)) {
            return new FragmentScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for fragment_scan is invalid. Received: ",
                  tag));
        }
        case 9: {
          if ("layout/fragment_stats_0".equals(tag)) {
            return new FragmentStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for fragment_stats is invalid. Received: ",
                  tag));
        }
        case 10: {
          if ("layout/fragment_user_results_0".equals(tag)) {
            return new FragmentUserResultsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for fragment_user_results is invalid. Received: ", tag));
        }
        case 11: {
          if ("layout/fragment_user_results_page_0".equals(tag)) {
            return new FragmentUserResultsPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for fragment_user_results_page is invalid. Received: ", tag));
        }
        case 12: {
          if ("layout/fragment_user_scans_0".equals(tag)) {
            return new FragmentUserScansBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for fragment_user_scans is invalid. Received: ", tag));
        }
        case 13: {
          if ("layout/fragment_user_scans_page_0".equals(tag)) {
            return new FragmentUserScansPageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject(
                  "The tag for fragment_user_scans_page is invalid. Received: ", tag));
        }
        case 14: {
          if ("layout/i_test_0".equals(tag)) {
            // The i_test layout builds StatusCardBinding, which has no Impl suffix, like
            // ContentWithEmptyBinding in case 1.
            return new StatusCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for i_test is invalid. Received: ", tag));
        }
        case 15: {
          if ("layout/l_card_more_0".equals(tag)) {
            // l_card_more builds DetailBindingImpl, while l_stat_details in case 19 builds
            // CardMoreBindingImpl. Keep the pairing exact when editing either entry.
            return new DetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for l_card_more is invalid. Received: ",
                  tag));
        }
        case 16: {
          if ("layout/l_empty_0".equals(tag)) {
            // l_empty builds ButtonsBindingImpl.
            return new ButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for l_empty is invalid. Received: ", tag));
        }
        case 17: {
          if ("layout/l_header_0".equals(tag)) {
            return new HeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for l_header is invalid. Received: ", tag));
        }
        case 18: {
          if ("layout/l_stat_0".equals(tag)) {
            // l_stat builds CardInfoBindingImpl.
            return new CardInfoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for l_stat is invalid. Received: ", tag));
        }
        case 19: {
          if ("layout/l_stat_details_0".equals(tag)) {
            return new CardMoreBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException(
              StringHelper.concatObject("The tag for l_stat_details is invalid. Received: ",
                  tag));
        }
      }
    }
    // Reached only for layout ids absent from layoutIds, which lets a caller try other mappers.
    return null;
  }

  /**
   * The multi-view overload only inspects the first view's tag. It throws when a mapped layout's
   * first view has no tag; otherwise it returns null.
   */
  @Override
  public ViewDataBinding a(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns before any lookup, so views[0] below is always in bounds.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Each call returns a new list of size one holding a new b.m.g.b.a_2 instance.
   */
  @Override
  public List<b_2> a() {
    ArrayList<b_2> result =
        new ArrayList<b_2>(1);
    result.add(new b.m.g.b.a_2());
    return result;
  }
}
