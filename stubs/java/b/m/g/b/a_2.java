// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl under its shortened
// name b.m.g.b.a_2: the data binding library's own mapper, which has no layouts.
package b.m.g.b;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import b.m.b_2;

public class a_2 extends b_2 {

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }
}
