/*
 * Declares one results page: an included empty-state binding, a RecyclerView and an untyped List
 * items variable whose emptiness decides the empty state's visibility. The constructor sets
 * emptyBinding.i to this when emptyBinding is present. inflate builds the binding from
 * R.layout.fragment_user_results_page.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;

import com.normenix.spreadit.R;

import java.util.List;

/**
 @see "res/layout/fragment_user_results_page.xml"
 */
public abstract class FragmentUserResultsPageBinding extends ViewDataBinding {

    public final ButtonsBinding emptyBinding;
    public final RecyclerView recyclerView;
    /**
     * Raw List type: the binding reads only isEmpty, so the element type is never checked.
     */
    public List items;

    public FragmentUserResultsPageBinding(Object bindingComponent, View root, int localFieldCount,
            ButtonsBinding emptyBinding, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyBinding = emptyBinding;
        if (this.emptyBinding != null) {
            this.emptyBinding.i = this;
        }
        this.recyclerView = recyclerView;
    }

    public static FragmentUserResultsPageBinding inflate(LayoutInflater inflater,
            ViewGroup container, boolean attachToParent) {
        return (FragmentUserResultsPageBinding) inflateInternal(inflater,
                R.layout.fragment_user_results_page, container, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setItems(List items);
}
