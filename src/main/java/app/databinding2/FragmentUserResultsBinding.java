/*
 * Declares the user results screen's views: a progress bar, a tab layout, a toolbar and a
 * ViewPager2, with no bound variables. inflate builds the concrete binding from
 * R.layout.fragment_user_results. Callers drive the views directly through these final fields,
 * since the binding sets no values on them.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;
import com.google.android.material.tabs.TabLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 @see "res/layout/fragment_user_results.xml"
 */
public abstract class FragmentUserResultsBinding extends ViewDataBinding {

    public final MaterialProgressBar progressBar;
    public final TabLayout tabLayout;
    public final Toolbar toolbar;
    public final ViewPager2 viewPager;

    public FragmentUserResultsBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialProgressBar progressBar, TabLayout tabLayout, Toolbar toolbar,
            ViewPager2 viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public static FragmentUserResultsBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // The cast assumes R.layout.fragment_user_results produces a FragmentUserResultsBinding
        // subclass.
        return (FragmentUserResultsBinding) inflateInternal(inflater,
                R.layout.fragment_user_results, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
