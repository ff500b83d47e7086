// Stand-in for com.google.android.material.bottomnavigation.BottomNavigationView: a row with one
// item per entry of its menu (the layout's app:menu), each an icon above a title. Clicking an
// item or setSelectedItemId asks the listener, and when it agrees the item is shown selected.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomNavigationView extends LinearLayout {

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final Menu menu;
    private OnNavigationItemSelectedListener listener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        menu = new PopupMenu(context, this).getMenu();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++)
            if ("menu".equals(attrs.getAttributeName(i)) && attrs.getAttributeResourceValue(i, 0) != 0)
                new MenuInflater(context).inflate(attrs.getAttributeResourceValue(i, 0), menu);
        // Material's view allows at most five items and throws on more; this loop adds a view for
        // every item.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setText(item.getTitle());
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, item.getIcon(), null, null);
            // No item is shown selected until select runs, whereas Material's view checks the
            // first item from the start.
            view.setAlpha(0.6f);
            view.setOnClickListener(v -> select(item));
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = menu.findItem(itemId);
        if (item != null)
            select(item);
    }

    private void select(MenuItem item) {
        if (listener != null && !listener.onNavigationItemSelected(item))
            return;
        for (int i = 0; i < menu.size(); i++) {
            getChildAt(i).setSelected(menu.getItem(i) == item);
            getChildAt(i).setAlpha(menu.getItem(i) == item ? 1f : 0.6f);
        }
    }
}
