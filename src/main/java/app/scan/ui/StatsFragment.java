/*
 * Shows the single stats row with ID 1 in a data-bound layout and keeps a progress bar in step
 * with the work named "SP_WORK_STATS". onCreateView inflates the binding and hides the progress
 * bar. onViewCreated then attaches two lifecycle-bound observers that both write to that binding,
 * so it must run after onCreateView.
 */
package app.scan.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;
import androidx.room.RoomSQLiteQuery;

import app.databinding2.FragmentStatsBinding;

import app.cache.model.Stats;

import app.data.dao.StatsDaoImpl;

import app.data.dao.StatsQueryCallable;

public class StatsFragment extends BaseFragment
{
    /**
     * Stays null until onCreateView inflates the layout.
     */
    public FragmentStatsBinding binding;

    public StatsFragment() {
        super();

        binding = null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentStatsBinding.inflate(inflater, container, false);
        binding.progressBar.setVisibility(View.GONE);

        return binding.d;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        WorkManagerImpl manager = WorkManagerImpl.getInstance(view.getContext());

        // Show the progress bar while the stats work is running
        manager.b("SP_WORK_STATS").observe(
                s(),
                (list) -> {
                    // Each entry overwrites the visibility, so with several entries the last one
                    // decides. An empty list leaves the bar as it was, which is hidden after
                    // onCreateView.
                    for (WorkInfo workInfo : list) {
                        binding.progressBar.setVisibility((workInfo.b == WorkInfo.State.RUNNING) ?
                                                                  View.VISIBLE :
                                                                  View.GONE);
                    }
                }
        );

        StatsDaoImpl dao = database.statsDao();
        // The query is acquired with one argument slot, and bindLong(1, 1) fills that 1-based slot
        // with ID 1, so only the row whose ID is 1 is read.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM stats WHERE ID = ?", 1);

        query.bindLong(1, 1);

        // The callable built from the DAO and the bound query is passed along with the table name
        // "stats", and each value it yields reaches the observer below.
        dao.db.e.a(new String[]{"stats"}, false, new StatsQueryCallable(dao, query)).observe(
                s(),
                (value) -> {
                    Stats stats = (Stats) value;

                    // With no row the content layout is hidden and the empty-state view is shown
                    // instead; a later row swaps them back.
                    if (stats == null) {
                        binding.rootLayout.setVisibility(View.GONE);
                        binding.emptyBinding.d.setVisibility(View.VISIBLE);
                    }
                    else {
                        binding.setStats(stats);
                        binding.rootLayout.setVisibility(View.VISIBLE);
                        binding.emptyBinding.d.setVisibility(View.GONE);
                    }
                }
        );
    }
}
