// Stand-in for com.google.android.material.tabs.TabLayoutMediator: a() = attach makes one tab per
// page of the pager, lets the strategy label it, switches the pager when a tab is clicked and
// selects the tab of the page the pager shows.
package com.google.android.material.tabs;

import androidx.viewpager2.widget.ViewPager2;

public class TabLayoutMediator {

    public interface TabConfigurationStrategy {
        void onConfigureTab(TabLayout.Tab tab, int position);
    }

    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private final TabConfigurationStrategy strategy;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager, TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /** attach. */
    public void a() {
        tabLayout.removeAllViews();
        // Material's mediator throws IllegalStateException when the pager has no adapter; this
        // gives no tabs.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = new TabLayout.Tab(tabLayout.getContext());
            strategy.onConfigureTab(tab, i);
            final int position = i;
            tab.view.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabLayout.addTab(tab);
        }
        // Unlike Material's mediator, tabs are not rebuilt when the adapter's data changes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                tabLayout.select(position);
            }
        });
        tabLayout.select(viewPager.getCurrentItem());
    }
}
