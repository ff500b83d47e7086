/*
 * Shows one list of location scans in a RecyclerView, filtered by a ContactStatus taken from the
 * fragment's bundle. onViewCreated picks a query from that filter, rows with result_status 0 or
 * rows with any other status, both newest first, and observes the resulting LiveData. The first
 * list emitted after each new view creates the adapter. Later lists are diffed against the
 * adapter's current items, copied into them and dispatched as row updates. onCreateView clears the
 * adapter field so that the first emission rebuilds it.
 */
package app.ui.results2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.room.RoomSQLiteQuery;

import app.databinding2.FragmentUserScansPageBinding;
import app.data.dao.LocationScanDaoImpl;
import app.data.dao.LocationScanListCallable;
import app.data.dao.LocationScanListCopyCallable;
import app.cache.model.ContentBlob;
import app.model.status.ContactStatus;
import app.scan.ui.BaseFragment;

import java.util.List;

public class LocationListFragment extends BaseFragment {
    public FragmentUserScansPageBinding binding = null;
    public ScanResultsAdapter adapter = null;
    public ContactStatus scanFilter = null;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState
    ) {
        binding = FragmentUserScansPageBinding.inflate(inflater, container, false);

        binding.emptyBinding.d.setVisibility(View.GONE);
        // A new view has a new RecyclerView: the first emission gives it an adapter again.
        adapter = null;

        return binding.d;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Bundle args = g_3;
        if (args != null) {
            // Without the key, scanFilter stays null, and the query choice below then falls to the
            // nonzero-status branch.
            if (args.containsKey(ContactStatus.class.getCanonicalName())) {
                scanFilter = (ContactStatus) args.getSerializable(ContactStatus.class.getCanonicalName());
            }
        }

        final Observer<List<ContentBlob>> callback = new Observer<List<ContentBlob>>() {
            @Override
            public void onChanged(final List<ContentBlob> items) {
                binding.setItems(items);

                if (adapter == null) {
                    adapter = new ScanResultsAdapter(items);
                    binding.recyclerView.setAdapter(adapter);
                } else if (items != null) {
                    // The diff must be computed before adapter.items is overwritten, because the
                    // callback reads that list as the old one. For example, old ids [3, 2] and new
                    // ids [4, 3, 2] give an insert at position 0.
                    final DiffUtil.DiffResult diff = DiffUtil.calculateDiff(
                            new ScanResultsAdapter.ScanResultsDiffCallback(
                                    adapter.items, items
                            )
                    );

                    adapter.items.clear();
                    adapter.items.addAll(items);

                    // Updates are dispatched after the copy, so the adapter already reports the
                    // new size when the notifications arrive.
                    diff.dispatchUpdatesTo(adapter);
                    adapter.a_5.b();
                }
            }
        };

        // scans with result status 0 are shown as OK, all others as contacts
        LiveData<List<ContentBlob>> observable = null;
        // Only OK selects the zero-status query. CONTACT, a null filter or any other value takes
        // the else branch.
        if (scanFilter == ContactStatus.OK) {
            LocationScanDaoImpl dao = database.locationScanDao();
            // The second argument is 0 because the SQL has no bind placeholders.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_scan WHERE result_status = 0 ORDER BY SCAN_TIMESTAMP DESC", 0);
            observable = dao.db.e.a(new String[]{"location_scan"}, false, new LocationScanListCallable(dao, query));
        } else {
            LocationScanDaoImpl dao = database.locationScanDao();
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_scan WHERE result_status != 0 ORDER BY SCAN_TIMESTAMP DESC", 0);
            observable = dao.db.e.a(new String[]{"location_scan"}, false, new LocationScanListCopyCallable(dao, query));
        }
        observable.observe(s(), callback);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }
}
