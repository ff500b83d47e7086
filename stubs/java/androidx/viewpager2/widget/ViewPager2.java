// Stand-in for androidx.viewpager2.widget.ViewPager2: shows one page at a time, each page a
// fragment its FragmentStateAdapter makes on the first visit and keeps; setCurrentItem switches
// pages, a horizontal fling turns them while user input is enabled, and page-change callbacks
// hear of each switch.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {

    public abstract static class OnPageChangeCallback {
        public void onPageSelected(int position) {
        }
    }

    private FragmentStateAdapter adapter;
    private final SparseArray<FrameLayout> pages = new SparseArray<>();
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int current = -1;
    private boolean userInputEnabled = true;
    private final GestureDetector swipes;

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipes = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY))
                    return false;
                // A fling jumps a whole page at once here, unlike the library's pager, which drags
                // and settles a RecyclerView.
                setCurrentItem(current + (velocityX < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public void setAdapter(FragmentStateAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        pages.clear();
        current = -1;
        setCurrentItem(0);
    }

    public FragmentStateAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null)
            return;
        item = Math.min(item, adapter.getItemCount() - 1);
        if (item < 0 || item == current)
            return;
        // The page switches at once here, while the library's setCurrentItem(int) scrolls smoothly
        // to it.
        current = item;
        if (pages.get(item) == null) {
            FrameLayout page = new FrameLayout(getContext());
            pages.put(item, page);
            // A page and its fragment are kept for good once made here, unlike the library's
            // pager, which may recycle far pages and remove their fragments.
            addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            adapter.showPage(item, page);
        }
        for (int i = 0; i < pages.size(); i++)
            pages.valueAt(i).setVisibility(pages.keyAt(i) == item ? VISIBLE : GONE);
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks))
            callback.onPageSelected(item);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (userInputEnabled)
            swipes.onTouchEvent(event);
        // While swipes are on, the pager keeps the gesture even where no page view takes it.
        return super.dispatchTouchEvent(event) || userInputEnabled;
    }
}
