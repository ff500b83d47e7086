// Stand-in for androidx.recyclerview.widget.DiffUtil: compares an old and a new list place by
// place through the callback, and has the adapter's lists bind again the rows whose item or
// contents changed.
package androidx.recyclerview.widget;

public class DiffUtil {

    /** The callback, its members under their shortened names. */
    public abstract static class Callback {
        /** getOldListSize. */
        public abstract int b();

        /** getNewListSize. */
        public abstract int a();

        /** areItemsTheSame. */
        public abstract boolean a(int oldItemPosition, int newItemPosition);

        /** areContentsTheSame. */
        public abstract boolean b(int oldItemPosition, int newItemPosition);
    }

    public static class DiffResult {
        private final boolean[] changed;

        /**
         * Compares only equal positions, so one insert marks every later row changed. The library
         * finds moves, inserts and removals.
         */
        protected DiffResult(Callback callback) {
            int oldSize = callback.b();
            changed = new boolean[callback.a()];
            for (int i = 0; i < changed.length; i++)
                changed[i] = i >= oldSize || !callback.a(i, i) || !callback.b(i, i);
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            adapter.a_5.changed(changed);
        }
    }

    public static DiffResult calculateDiff(Callback callback) {
        return new DiffResult(callback);
    }
}
