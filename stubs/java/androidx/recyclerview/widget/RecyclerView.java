// Stand-in for androidx.recyclerview.widget.RecyclerView with its Adapter (also named g_2),
// ViewHolder (also named d0) and the adapter's data observable (field a_5): a scrolling vertical
// list that makes and binds one row per item, and binds again when the adapter reports a change.
// Rows are not recycled, and no layout manager is needed.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class RecyclerView extends ScrollView {

    private final LinearLayout rows;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.a_5.lists.remove(this);
        this.adapter = adapter;
        rows.removeAllViews();
        holders.clear();
        if (adapter != null) {
            adapter.a_5.lists.add(this);
            // Rows are made and bound at once here. The library does this in its next layout pass.
            update(null);
        }
    }

    /** Describes this list for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", context:" + getContext();
    }

    /** Makes rows up to the item count, drops the rest, and binds new rows and the changed ones (all when null). */
    void update(boolean[] changed) {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            rows.removeViewAt(holders.size());
        }
        for (int i = 0; i < count; i++) {
            boolean fresh = i == holders.size();
            if (fresh) {
                // Every row is made with view type 0. The library asks the adapter's
                // getItemViewType.
                ViewHolder holder = adapter.onCreateViewHolder(this, 0);
                holders.add(holder);
                rows.addView(holder.itemView);
            }
            if (fresh || changed == null || i >= changed.length || changed[i])
                adapter.onBindViewHolder(holders.get(i), i);
        }
    }

    /** AdapterDataObservable: tells the lists showing an adapter that its items changed. */
    public static class AdapterDataObservable {
        final ArrayList<RecyclerView> lists = new ArrayList<>();

        /** notifyChanged: every row is bound again. */
        public void b() {
            changed(null);
        }

        void changed(boolean[] rows) {
            for (RecyclerView list : new ArrayList<>(lists))
                list.update(rows);
        }
    }

    public abstract static class Adapter {
        /** mObservable. */
        public final AdapterDataObservable a_5 = new AdapterDataObservable();

        public abstract int getItemCount();

        // A pager's adapter (FragmentStateAdapter) shows its pages without view holders.
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The library declares onCreateViewHolder and onBindViewHolder abstract. Here they
            // have these defaults.
            return null;
        }

        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }

    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
