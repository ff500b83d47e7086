/*
 * Hosts the home screen: a pager whose pages follow the bottom navigation, plus a status card
 * above it. After the view is created, observeUserStatus follows the user's latest chunk. For each
 * chunk it builds a count of positive results from the last 15 days and hands that count to a
 * ContactStatusObserver, which sets the card and its tag. onClick then reads that tag to open the
 * matching results fragment. countData and countObserver are shared between calls, so the previous
 * observation can be removed.
 */
package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.RoomSQLiteQuery;

import b.n.d.y;

import com.normenix.spreadit.R;
import com.normenix.spreadit.Spreadit;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.data.dao.NullableIntCallable;
import app.data.dao.UserResultDao;
import app.data.dao.UserResultDaoImpl;
import app.cache.model.FileChunk;
import app.databinding2.MainFragmentBinding;
import app.di.AppComponent;
import app.ui.results.ResultsFragment;
import app.ui.results2.ScanResultsFragment;

public class HomeFragment extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener {

    public MainFragmentBinding binding;
    /** The result count observed for the latest chunk, and its observer. */
    public LiveData countData;
    public ContactStatusObserver countObserver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppComponent) Spreadit.component).inject(this);
        binding = MainFragmentBinding.inflate(inflater, container, false);
        binding.setClickListener(this);
        // With swiping off, the page changes only through onNavigationItemSelected.
        binding.viewPager.setUserInputEnabled(false);

        return binding.getRoot();
    }

    /**
     * Each non-null latest chunk starts a count observation tied to this fragment's view
     * lifecycle, in place of the one before.
     */
    public final void observeUserStatus() {
        // observe recent codes
        database.userDao().getLiveSummaries().observe(s(), new Observer() {
            @Override
            public void onChanged(Object o) {
                final FileChunk fileChunk = (FileChunk) o;
                // An older chunk's count stops, so its observer cannot set the card from stale data.
                if (countData != null)
                    countData.removeObserver(countObserver);
                if (fileChunk != null) {

                    // observe result count of the last 15 days
                    final UserResultDao resultDao = HomeFragment.this.database.userResultDao();
                    // The start is 15 days back: 15 × 86,400,000 ms = 1,296,000,000 ms. It is
                    // worked out once per chunk, so the window does not move while that chunk
                    // stays current.
                    long startDate = System.currentTimeMillis() - 1296000000L;
                    final UserResultDaoImpl resultDaoImpl = (UserResultDaoImpl) resultDao;
                    // Only rows with result_status 3 after the start time are counted, and the
                    // single placeholder is bound to startDate on the next line.
                    final RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM user_result WHERE result_status = 3 AND result_timestamp > ?", 1);
                    countQuery.bindLong(1, startDate);
                    // countData is built from the user_result table name and a NullableIntCallable
                    // that holds the count query.
                    countData = resultDaoImpl.database.e.a(new String[]{"user_result"}, false, new NullableIntCallable(resultDaoImpl, countQuery));
                    // The observer is kept in countObserver, so the next chunk can remove it
                    // before observing a new count.
                    countData.observe(HomeFragment.this.s(), countObserver = new ContactStatusObserver(HomeFragment.this, fileChunk));
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        final ScanPagerAdapter viewPagerAdapter = new ScanPagerAdapter(h());
        binding.viewPager.setAdapter(viewPagerAdapter);
        binding.bottomNav.setOnNavigationItemSelectedListener(this);
        binding.bottomNav.setSelectedItemId(R.id.navigation_main);
        // The observation starts only after the binding exists, because the observer writes to
        // binding views.
        observeUserStatus();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.user_status_l) {
            return;
        }
        // The tag is set by ContactStatusObserver; a click before any tag is set would fail to
        // unbox null.
        final int status = (Integer) v.getTag();
        // Tag 1 leads to ScanResultsFragment and tag 2 to ResultsFragment, each given 1 and its
        // canonical class name; tag 0 or any other value does nothing.
        if (status == 1) {

            final y transaction = new b.n.d.a_2(o());
            transaction.a(R.id.container_l, ScanResultsFragment.newInstance(1), ScanResultsFragment.class.getCanonicalName(), 1);
            transaction.a(ScanResultsFragment.class.getCanonicalName());
            transaction.a();

        } else if (status == 2) {
            final y transaction = new b.n.d.a_2(o());
            transaction.a(R.id.container_l, ResultsFragment.newInstance(1), ResultsFragment.class.getCanonicalName(), 1);
            transaction.a(ResultsFragment.class.getCanonicalName());
            transaction.a();
        }

    }

    /**
     * The bottom navigation's items show the pager's pages in ScanPagerAdapter's order.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // navigation_main maps to page 0, navigation_stats to page 1, and any other item id to
        // page 2.
        binding.viewPager.setCurrentItem(id == R.id.navigation_main ? 0 : id == R.id.navigation_stats ? 1 : 2);
        return true;
    }

}
