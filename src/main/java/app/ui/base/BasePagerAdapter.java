/*
 * Turns each Bundle in the list into one PageFragment page, so the page count always equals the
 * list size. createFragment copies the entries of the bundle at that position into a new Bundle
 * before handing it to the fragment through e.
 */
package app.ui.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import b.n.d.e_2;

import java.util.ArrayList;

public class BasePagerAdapter extends FragmentStateAdapter
{
    public ArrayList<Bundle> bundles;

    public BasePagerAdapter(e_2 activity, ArrayList<Bundle> bundles) {
        super(activity.g(), activity.c);

        this.bundles = null;

        this.bundles = bundles;
    }

    @Override
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        PageFragment fragment;

        bundle.putAll(bundles.get(position));

        fragment = new PageFragment();
        fragment.e(bundle);

        return fragment;
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so that list must not be null.
        return bundles.size();
    }
}
