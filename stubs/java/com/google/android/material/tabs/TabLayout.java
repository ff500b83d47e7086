// Stand-in for com.google.android.material.tabs.TabLayout and TabLayout.Tab: a row of tabs, each
// with its icon above its text; the selected one is shown at full strength. A TabLayoutMediator
// fills it from a ViewPager2.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void addTab(Tab tab) {
        addView(tab.view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            // Material marks the selected tab with an indicator line and colour states; here only
            // the selected state and alpha change.
            getChildAt(i).setAlpha(i == position ? 1f : 0.6f);
        }
    }

    public static class Tab {
        final TextView view;

        Tab(Context context) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 16, 0, 16);
        }

        /** setIcon. */
        public Tab a(int iconRes) {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0);
            return this;
        }

        /** setText. */
        public Tab b(int textRes) {
            view.setText(textRes);
            return this;
        }
    }
}
