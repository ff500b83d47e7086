/*
 * Hosts the two scan-result lists in a ViewPager2 linked to a TabLayout, opens on a page index
 * taken from its bundle, and shows a progress bar while work under a fixed name is running.
 * newInstance stores the index under ARG_SELECTED_TAB. b reads it into selectedTab, and
 * onViewCreated posts the page change. The toolbar's navigation click runs a back-stack pop
 * through the fragment manager.
 */
package app.ui.results2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.normenix.spreadit.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.databinding2.FragmentUserScansBinding;
import app.scan.ui.BaseFragment;

import java.util.List;

public class ScanResultsFragment extends BaseFragment {
    public FragmentUserScansBinding binding = null;

    /**
     * Stays 0, the OK page, when the bundle is absent or lacks the key.
     */
    public int selectedTab = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserScansBinding.inflate(inflater, container, false);

        // The bar starts hidden, and only the work observer below makes it visible.
        binding.progressBar.setVisibility(View.GONE);

        return binding.d;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        Bundle args = g_3;
        if (args != null) {
            // Both the key check and the default of 0 keep selectedTab at 0 when no index was
            // supplied.
            if (args.containsKey(ARG_SELECTED_TAB)) {
                selectedTab = args.getInt(ARG_SELECTED_TAB, 0);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ResultsPagerAdapter adapter = new ResultsPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                // Positions match ResultsPagerAdapter: 0 is the OK list and 1 is the contacts
                // list.
                switch (position) {
                    case 0:
                        tab.a(R.drawable.ic_ok);
                        tab.b(R.string.scan_result_ok);
                        break;

                    case 1:
                        tab.b(R.string.scan_result_contacts);
                        tab.a(R.drawable.ic_contact);
                        break;
                }
            }
        }).a();

        // Posting defers the page change until work already queued on the pager's thread has run,
        // after the adapter and mediator set up above.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                binding.viewPager.setCurrentItem(selectedTab);
            }
        });

        final Observer<List<WorkInfo>> workInfoObserver = new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> workInfos) {
                // Each entry overwrites the visibility, so the last WorkInfo decides. For example,
                // [RUNNING, SUCCEEDED] ends hidden. An empty list leaves the bar as it was.
                for (WorkInfo info : workInfos) {
                    if (info.b == WorkInfo.State.RUNNING) {
                        binding.progressBar.setVisibility(View.VISIBLE);
                    } else {
                        binding.progressBar.setVisibility(View.GONE);
                    }
                }
            }
        };
        WorkManagerImpl.getInstance(view.getContext()).b("SP_WORK_SCAN_DATES_ONE_TIME").observe(s(), workInfoObserver);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fragmentManager = o();
                // pop the back stack
                fragmentManager.a(fragmentManager.new g_2(null, -1, 0), false);
            }
        });
    }

    /**
     * Bundles the page index under ARG_SELECTED_TAB, the key that b reads back into selectedTab.
     */
    public static ScanResultsFragment newInstance(final int selectedTab) {
        ScanResultsFragment fragment = new ScanResultsFragment();

        final Bundle args = new Bundle();
        args.putInt(ARG_SELECTED_TAB, selectedTab);
        fragment.e(args);

        return fragment;
    }

    private static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";
}
