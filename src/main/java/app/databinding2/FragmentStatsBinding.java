/*
 * Declares the stats screen's handles: four included card and empty-state bindings, the progress
 * bar, the inner ConstraintLayout and the Stats variable. The constructor sets each included
 * binding's i field to this and skips any that are null. inflate builds the concrete binding from
 * R.layout.fragment_stats, and subclasses must implement setStats to store the value and schedule
 * a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;

import app.cache.model.Stats;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class FragmentStatsBinding extends ViewDataBinding {

    public final ButtonsBinding emptyBinding;
    public final MaterialProgressBar progressBar;
    public final CardMoreBinding scansStatBinding;
    public final ConstraintLayout rootLayout;
    public final CardMoreBinding testsStatBinding;
    public final CardInfoBinding usersStatBinding;
    /**
     * Last value passed to setStats. When it is null, executeBindings shows every count as blank
     * text.
     */
    public Stats stats;

    public FragmentStatsBinding(Object bindingComponent, View root, int localFieldCount,
            ButtonsBinding emptyBinding, MaterialProgressBar progressBar,
            CardMoreBinding scansStatBinding, ConstraintLayout rootLayout,
            CardMoreBinding testsStatBinding, CardInfoBinding usersStatBinding) {
        super(bindingComponent, root, localFieldCount);
        this.emptyBinding = emptyBinding;
        if (this.emptyBinding != null) {
            this.emptyBinding.i = this;
        }
        this.progressBar = progressBar;
        this.scansStatBinding = scansStatBinding;
        if (this.scansStatBinding != null) {
            this.scansStatBinding.i = this;
        }
        this.rootLayout = rootLayout;
        this.testsStatBinding = testsStatBinding;
        if (this.testsStatBinding != null) {
            this.testsStatBinding.i = this;
        }
        this.usersStatBinding = usersStatBinding;
        if (this.usersStatBinding != null) {
            this.usersStatBinding.i = this;
        }
    }

    public static FragmentStatsBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        // The cast assumes R.layout.fragment_stats produces a FragmentStatsBinding subclass.
        return (FragmentStatsBinding) inflateInternal(inflater,
                R.layout.fragment_stats, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setStats(Stats stats);
}
