/*
 * Supplies two pages to a ViewPager2, each a new LocationListFragment. Its bundle carries the
 * filter under the enum's canonical class name, the same key LocationListFragment reads back.
 * Position 0 gets OK and position 1 gets CONTACT.
 */
package app.ui.results2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.model.status.ContactStatus;

public class ResultsPagerAdapter extends FragmentStateAdapter {
    public ResultsPagerAdapter(Fragment fragment) {
        super(fragment.j(), fragment.R);
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment f = null;
        ContactStatus filter = null;
        switch (position) {
            case 0:
                filter = ContactStatus.OK;
                f = new LocationListFragment();
                break;

            case 1:
                filter = ContactStatus.CONTACT;
                f = new LocationListFragment();
                break;

            // getItemCount reports 2, so only positions 0 and 1 should be requested; any other
            // position returns null.
            default:
                return null;
        }
        Bundle args = new Bundle();
        args.putSerializable(ContactStatus.class.getCanonicalName(), filter);
        f.e(args);
        return f;
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
