// Stand-in for androidx.databinding.ViewDataBinding (data binding runtime, served only as an AAR):
// finds a layout's views by their binding_N / layout tags and ids, binds included layouts, and
// runs a binding's executeBindings on the main looper after a change (or at once through
// executePendingBindings / b()).
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * bindingComponent and localFieldCount are ignored here. The library keeps the component and makes
 * one observer slot per local field.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /** The layout's root view (mRoot). */
    public final View d;

    /** The binding whose layout includes this one (mContainingBinding); it rebinds for both. */
    public ViewDataBinding i;

    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.d = root;
    }

    public View getRoot() {
        return d;
    }

    public abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    /**
     * onFieldChange and setVariable are abstract in the library. Here they return false.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** Schedules one rebind on the main looper; an included binding asks the one that includes it. */
    protected void requestRebind() {
        if (i != null) {
            i.requestRebind();
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // The rebind goes to a main-looper Handler and runs even while the root is detached. The
        // library posts a Choreographer frame callback and waits for the root to be attached.
        new Handler(Looper.getMainLooper()).post(rebind);
    }

    /** Runs the pending bindings now, from the outermost binding down. */
    public void executePendingBindings() {
        if (i != null) {
            i.executePendingBindings();
        } else {
            b();
        }
    }

    /** Runs this binding's own pending bindings (executeBindingsInternal). */
    public void b() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        // No OnRebindCallback is told here. The library lets such callbacks halt the rebind.
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.b();
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.i = this;
        }
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent, (DataBindingComponent) bindingComponent);
    }

    /**
     * Finds slot 0 (the root, tagged "layout/..._0"), the slots tagged "binding_N", the slots whose
     * id is in viewsWithIds, and binds each included layout (a child tagged "layout/<name>_0" under a
     * tag-found view that includes has a row for, taken in row order) into its slot.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        // A view that already has a binding is mapped again here, while the library skips it. Only
        // an include whose root is tagged "_0" is bound; the library also binds includes whose
        // layout is a merge.
        Object tag = view.getTag();
        String text = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && text.startsWith("layout")) {
            index = 0;
        } else if (text.startsWith("binding_")) {
            index = Integer.parseInt(text.substring("binding_".length()));
        }
        if (index >= 0) {
            if (bindings[index] == null) {
                bindings[index] = view;
            }
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int slot = viewsWithIds.get(view.getId(), -1);
            if (slot >= 0 && bindings[slot] == null) {
                bindings[slot] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        String[] layouts = index >= 0 && includes != null ? includes.layouts[index] : null;
        int next = 0;
        for (int c = 0; c < group.getChildCount(); c++) {
            View child = group.getChildAt(c);
            int include = layouts == null ? -1 : includeIndex(layouts, next, child.getTag());
            if (include >= 0) {
                bindings[includes.indexes[index][include]] =
                        DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[index][include]);
                next = include + 1;
            } else {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Row position, from next on, of the layout a "layout/<name>_0" tag names; -1 for other tags. */
    private static int includeIndex(String[] layouts, int next, Object tag) {
        if (!(tag instanceof String) || !((String) tag).startsWith("layout/") || !((String) tag).endsWith("_0")) {
            return -1;
        }
        String name = ((String) tag).substring("layout/".length(), ((String) tag).length() - 2);
        for (int k = next; k < layouts.length; k++) {
            if (name.equals(layouts[k])) {
                return k;
            }
        }
        return -1;
    }

    /** Which layouts each tag-found parent slot includes, in child order. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
