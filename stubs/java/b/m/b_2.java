// Stand-in for androidx.databinding.DataBinderMapper under its shortened name b.m.b_2: turns a
// layout id and its inflated root into that layout's binding (null for layouts it does not know).
package b.m;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class b_2 {

    /** getDataBinder(component, root, layoutId) */
    public abstract ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId);

    /** getDataBinder(component, roots, layoutId), for layouts whose root is a merge */
    public abstract ViewDataBinding a(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** collectDependencies(): the mappers of the libraries this one's layouts use */
    public List<b_2> a() {
        return Collections.emptyList();
    }
}
