/*
 * Lists user_result rows for one tab of the results pager and keeps the RecyclerView in step with
 * each list the query emits. The tab's ResultStatus is read from g_3 under the canonical name of
 * ResultStatus. PENDING selects rows with result_status 0, ordered by scan time. Any other value,
 * including a missing one, selects all other rows, ordered by result time. The first list emitted
 * builds the adapter, and later ones are diffed into it.
 */
package app.ui.results;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;

import androidx.room.RoomSQLiteQuery;

import app.data.dao.UserResultDaoImpl;
import app.data.dao.UserResultListCallable;
import app.data.dao.UserResultListCallableAlt;
import app.databinding2.FragmentUserResultsPageBinding;
import app.model.status.ResultStatus;
import app.scan.ui.BaseFragment;
import app.cache.model.MetaRecord;

import java.util.List;

public class ResultListFragment extends BaseFragment
{
    public FragmentUserResultsPageBinding binding;
    public ResultsAdapter adapter;
    public ResultStatus tab;

    public ResultListFragment() {
        super();

        binding = null;
        adapter = null;
        tab = null;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = FragmentUserResultsPageBinding.inflate(inflater, container, false);
        binding.emptyBinding.d.setVisibility(View.GONE);
        // A new view has a new RecyclerView: the first emission gives it an adapter again.
        adapter = null;

        return binding.d;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (g_3 != null) {
            if (g_3.containsKey(ResultStatus.class.getCanonicalName())) {
                tab = (ResultStatus) g_3.getSerializable(ResultStatus.class.getCanonicalName());
            }
        }

        Observer o = new Observer() {
            @Override
            public void onChanged(Object value) {
                List<MetaRecord> items = (List<MetaRecord>) value;

                binding.setItems(items);

                // The emitted list itself becomes the adapter's list here. Later emissions rewrite
                // that same list in place rather than replacing the adapter.
                if (adapter == null) {
                    adapter = new ResultsAdapter(items);
                    binding.recyclerView.setAdapter(adapter);
                }
                else
                if (items != null) {
                    DiffUtil.DiffResult result;

                    // The diff must be computed before the clear below, because
                    // ResultsDiffCallback holds adapter.items itself, not a copy. Clearing first
                    // would leave it comparing the new rows against themselves.
                    result = DiffUtil.calculateDiff(new ResultsAdapter.ResultsDiffCallback(
                            adapter.items,
                            items
                    ));

                    adapter.items.clear();
                    adapter.items.addAll(items);
                    
                    // Dispatching only after the list holds the new rows means the adapter binds
                    // the changed positions against the updated data.
                    result.dispatchUpdatesTo(adapter);
                    adapter.a_5.b();
                }
            }
        };

        LiveData data;

        // Both branches pass the "user_result" table name along with a callable built from the DAO
        // and its query; only the SQL and the callable class differ.
        if (tab == ResultStatus.PENDING) {
            UserResultDaoImpl dao = (UserResultDaoImpl) database.userResultDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_result WHERE result_status = 0 ORDER BY SCAN_TIMESTAMP ASC", 0);

            data = dao.database.e.a(new String[]{"user_result"}, false, new UserResultListCallable(dao, query));
        }
        else {
            UserResultDaoImpl dao = (UserResultDaoImpl) database.userResultDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_result WHERE result_status != 0 ORDER BY RESULT_TIMESTAMP ASC", 0);

            data = dao.database.e.a(new String[]{"user_result"}, false, new UserResultListCallableAlt(dao, query));
        }

        data.observe(s(), o);
    }
}
