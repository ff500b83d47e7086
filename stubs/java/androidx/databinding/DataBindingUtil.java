// Stand-in for androidx.databinding.DataBindingUtil (data binding runtime, an AAR): inflates a
// layout and makes its binding through the app's mapper and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import b.m.b_2;

public class DataBindingUtil {

    // The data binding compiler writes the app's mapper into the app; it is found here by its name.
    private static final String APP_MAPPER = "app.databinding.AppDataBinderMapper";

    private static List<b_2> mappers;
    // sDefaultComponent: the app never sets one.
    private static DataBindingComponent defaultComponent;

    /**
     * With no setter here this is always null, whereas the library's setDefaultComponent can
     * change it.
     */
    public static DataBindingComponent getDefaultComponent() {
        return defaultComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(bindingComponent, root, layoutId);
    }

    /** Sets the activity's content to the layout and returns the layout's binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(getDefaultComponent(), content.getChildAt(0), layoutId);
    }

    /** The root's binding if it has one, else a new one from the first mapper that knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        Object bound = root.getTag(androidx.databinding.library.R.id.dataBinding);
        if (bound != null) {
            return (T) bound;
        }
        for (b_2 mapper : mappers()) {
            ViewDataBinding binding = mapper.a(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        // The library returns null for a layout that no mapper knows, while this class throws.
        throw new IllegalArgumentException("no binding for layout " + root.getResources().getResourceName(layoutId));
    }

    private static synchronized List<b_2> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            try {
                add((b_2) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return mappers;
    }

    private static void add(b_2 mapper) {
        for (b_2 known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (b_2 dependency : mapper.a()) {
            add(dependency);
        }
    }
}
