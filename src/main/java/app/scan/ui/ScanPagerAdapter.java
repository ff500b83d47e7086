/*
 * Supplies the three pages of a FragmentStateAdapter: position 0 is ScanFragment, 1 is
 * StatsFragment and 2 is ScanRouter, and each page gets an empty Bundle through e() before it is
 * returned.
 */
package app.scan.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ScanPagerAdapter extends FragmentStateAdapter {

    public ScanPagerAdapter(b.n.d.e_2 fragmentActivity) {
        super(fragmentActivity.g(), fragmentActivity.c);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        switch (position){
            case 0: {
                fragment = new ScanFragment();
                fragment.e(new Bundle());
                break;
            }
            case 1: {
                fragment = new StatsFragment();
                fragment.e(new Bundle());
                break;
            }

            case 2: {
                fragment = new ScanRouter();
                fragment.e(new Bundle());
                break;
            }
        }

        // A position outside 0 to 2 leaves fragment null; getItemCount limits the positions the
        // adapter asks for to that range.
        return fragment;
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
