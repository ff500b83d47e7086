/*
 * Hosts the two-page results pager with tabs and opens it on the tab index passed to newInstance.
 * newInstance writes that index under ARG_SELECTED_TAB into the bundle given to e, and b reads it
 * back from g_3 under the same key. onViewCreated then wires the pager adapter, the tab labels and
 * icons, a progress bar that follows the work named "SP_WORK_RESULTS", and a toolbar back button.
 */
package app.ui.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.google.android.material.tabs.TabLayoutMediator;
import com.normenix.spreadit.R;

import app.databinding2.FragmentUserResultsBinding;

import app.scan.ui.BaseFragment;

public class ResultsFragment extends BaseFragment
{
    public FragmentUserResultsBinding binding;
    /**
     * This is the page index to open, and it stays 0 when no argument is stored. Page 0 is the
     * pending page and page 1 the page of rows with results.
     */
    public int selectedTab;

    private static final String ARG_SELECTED_TAB = "ARG_SELECTED_TAB";

    public ResultsFragment() {
        super();

        binding = null;
        selectedTab = 0;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);

        if (g_3 != null) {
            if (g_3.containsKey(ARG_SELECTED_TAB)) {
                selectedTab = g_3.getInt(ARG_SELECTED_TAB, 0);
            }
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentUserResultsBinding.inflate(inflater, container, false);

        return binding.d;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        binding.viewPager.setAdapter(new ResultsPagerAdapter(this));
        new TabLayoutMediator(
                binding.tabLayout,
                binding.viewPager,
                (tab, position) -> {
                    // Positions follow ResultsPagerAdapter, where 0 is the pending page and 1 the
                    // page with results, which is why only those two cases set a label and an
                    // icon.
                    switch (position) {
                        case 0: {
                            tab.a(R.drawable.ic_pending);
                            tab.b(R.string.result_pending);
                            break;
                        }

                        case 1: {
                            tab.b(R.string.results_ok);
                            tab.a(R.drawable.ic_positive);
                            break;
                        }
                    }
                }
        ).a();

        // Posting defers the page change until this method has returned and the main thread runs
        // the queued runnable, after the adapter and tab mediator above are attached.
        binding.viewPager.post(
                new Runnable() {
                    @Override
                    public void run() {
                        binding.viewPager.setCurrentItem(selectedTab);
                    }
                }
        );

        WorkManagerImpl manager = WorkManagerImpl.getInstance(view.getContext());

        // Show the progress bar while the results work is running
        manager.b("SP_WORK_RESULTS").observe(
                s(),
                (list) -> {
                    // As on the stats screen, every entry overwrites the bar's visibility, so the
                    // last one in the list decides; an empty list changes nothing.
                    for (WorkInfo workInfo : list) {
                        binding.progressBar.setVisibility((workInfo.b == WorkInfo.State.RUNNING) ?
                                                                  View.VISIBLE :
                                                                  View.GONE);
                    }
                }
        );

        binding.toolbar.setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Pop the back stack
                        FragmentManager fragmentManager = o();
                        fragmentManager.a(fragmentManager.new g_2(null, -1, 0), false);
                    }
                }
        );
    }

    /**
     * The int is stored under ARG_SELECTED_TAB, which b reads back. For example, newInstance(1)
     * opens on the page of rows with results.
     */
    public static ResultsFragment newInstance(int tab) {
        ResultsFragment fragment = new ResultsFragment();
        Bundle bundle = new Bundle();

        bundle.putInt(ARG_SELECTED_TAB, tab);
        fragment.e(bundle);


        return fragment;
    }
}
