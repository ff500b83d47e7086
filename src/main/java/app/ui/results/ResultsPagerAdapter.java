/*
 * Supplies the two fixed pages of the results pager. Each page is a ResultListFragment told its
 * ResultStatus through a Bundle keyed by the canonical name of ResultStatus, the key that fragment
 * reads. Position 0 gets PENDING and position 1 gets WITH_RESULTS, which that fragment treats as
 * any status other than 0.
 */
package app.ui.results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model.status.ResultStatus;

public class ResultsPagerAdapter extends FragmentStateAdapter
{
    public ResultsPagerAdapter(Fragment fragment) {
        super(fragment.j(), fragment.R);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragment;
        Bundle bundle;

        switch (position) {
            case 0:
                bundle = new Bundle();
                bundle.putSerializable(
                        ResultStatus.class.getCanonicalName(),
                        ResultStatus.PENDING
                );

                fragment = new ResultListFragment();
                fragment.e(bundle);
                return fragment;

            case 1:
                bundle = new Bundle();
                bundle.putSerializable(
                        ResultStatus.class.getCanonicalName(),
                        ResultStatus.WITH_RESULTS
                );

                fragment = new ResultListFragment();
                fragment.e(bundle);
                return fragment;

            // Only 0 and 1 fall within the count of 2 reported below; any other position returns
            // null.
            default:
                return null;
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
