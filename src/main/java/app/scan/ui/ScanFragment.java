/*
 * Fragment with a QR button and a history button. The QR button reads the newest location_scan row
 * on the background executor, then either shows a once-per-minute limit dialog or runs scanQR.
 * scanQR launches the zxing CaptureActivity with request code 100 or builds a camera permission
 * request. onActivityResult hands the scanned text to ParseQrResultTask, which calls saveScan; a
 * successful insert posts EnqueueScanWorkTask, which schedules work and opens ScanResultsFragment.
 * Database work runs on backgroundExecutor and dialogs and fragment changes are posted to
 * uiExecutor; the static helpers let the task classes reach this fragment's members.
 */
package app.scan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.room.RoomSQLiteQuery;

import b.n.d.y;
import b.w.z;

import com.normenix.spreadit.R;
import com.google.zxing.client.android.CaptureActivity;

import app.cache.model.ContentBlob;
import app.data.dao.LocationScanDaoImpl;
import app.databinding2.FragmentScanBinding;
import app.ui.results2.ScanResultsFragment;

import java.util.List;
import java.util.UUID;

public class ScanFragment extends BaseFragment implements g.a.a.c_2 {

    /**
     * Null until onCreateView runs; A() and the click handling both read views from it.
     */
    public FragmentScanBinding binding = null;

    /**
     * Store a scanned location and schedule its processing.
     */
    public static void saveScan(final ScanFragment fragment, final String locationUuid,
                                final float latitude, final float longitude) {
        // UUID.fromString throws IllegalArgumentException for a malformed locationUuid, which
        // reaches ParseQrResultTask's catch and shows the scan error instead of inserting.
        final ContentBlob scan = new ContentBlob();
        scan.locUuid = z.a(UUID.fromString(locationUuid));
        scan.uuid = z.a(UUID.randomUUID());
        scan.latitude = latitude;
        scan.longitude = longitude;
        // The insert runs on the calling thread, which is the background executor when saveScan is
        // reached from ParseQrResultTask.
        final long scanId = fragment.database.locationScanDao().insert(scan);
        // A negative id is treated as a rejected insert and reported with the test_exists message;
        // any id from 0 upward schedules work for that row.
        if (scanId > -1L) {
            fragment.executors.uiExecutor.execute(new EnqueueScanWorkTask(fragment, scanId));
        } else {
            fragment.showError(fragment.getString(R.string.test_exists));
        }
    }

    /**
     * Create the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentScanBinding.inflate(inflater, container, false);
        // Clicks on the bound views arrive in onClick through this listener.
        binding.setClickListener(this);

        return  binding.d;
    }

    /**
     * View is created.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){

    }

    @Override
    public void A() {
        super.A();
        // The pulse animation on stopButton is restarted each time A() runs, after the superclass
        // call.
        Animation animation = AnimationUtils.loadAnimation(k(), R.anim.pulse);
        binding.stopButton.startAnimation(animation);

    }

    /**
     * Show the scan results fragment for the given position.
     */
    public final void showFragmentAt(final int position) {

        // Adds a new ScanResultsFragment for the given position into container_l; the canonical
        // class name is passed both as the tag and to the second a() call before the final a()
        // call.
        final FragmentManager fm = o();

        y transaction = new b.n.d.a_2(fm);
        transaction.a(R.id.container_l, ScanResultsFragment.newInstance(position),
                ScanResultsFragment.class.getCanonicalName(), 1);

        transaction.a(ScanResultsFragment.class.getCanonicalName());
        transaction.a();
    }

    /**
     * Body view is clicked. Differentiate the correct action.
     */
    @Override
    public void onClick(final View v) {

        switch (v.getId()) {
            case R.id.btn_scan_qr:
                // The rate-limit check queries the database, so it runs on the background
                // executor. The dialog or the scan is posted back to uiExecutor.
                executors.backgroundExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        // Reads the newest row by scan timestamp with a hand-built Room query; an
                        // empty table leaves lastScan null, and a null lastScan never blocks a
                        // scan.
                        final LocationScanDaoImpl dao = database.locationScanDao();
                        ContentBlob lastScan = null;
                        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM location_scan ORDER BY SCAN_TIMESTAMP  DESC LIMIT 1", 0);
                        dao.db.b();
                        Cursor cursor = b.t.q.b_2.a(dao.db, query, false, null);
                        try {
                            int idIndex = a.a.a.b.a_2.b(cursor, "id");
                            int uuidIndex = a.a.a.b.a_2.b(cursor, "uuid");
                            int locationUuidIndex = a.a.a.b.a_2.b(cursor, "loc_uuid");
                            int timestampIndex = a.a.a.b.a_2.b(cursor, "scan_timestamp");
                            int statusIndex = a.a.a.b.a_2.b(cursor, "status");
                            int latitudeIndex = a.a.a.b.a_2.b(cursor, "latitude");
                            int longitudeIndex = a.a.a.b.a_2.b(cursor, "longitude");
                            int dateStatusIndex = a.a.a.b.a_2.b(cursor, "date_status");
                            int resultStatusIndex = a.a.a.b.a_2.b(cursor, "result_status");
                            int contactsIndex = a.a.a.b.a_2.b(cursor, "contacts");
                            if (cursor.moveToFirst()) {
                                lastScan = new ContentBlob();
                                lastScan.id = cursor.getLong(idIndex);
                                lastScan.uuid = cursor.getBlob(uuidIndex);
                                lastScan.locUuid = cursor.getBlob(locationUuidIndex);
                                lastScan.scanTimestamp = cursor.getLong(timestampIndex);
                                lastScan.status = cursor.getInt(statusIndex);
                                lastScan.latitude = cursor.getDouble(latitudeIndex);
                                lastScan.longitude = cursor.getDouble(longitudeIndex);
                                lastScan.dateStatus = cursor.getInt(dateStatusIndex);
                                lastScan.resultStatus = cursor.getInt(resultStatusIndex);
                                lastScan.contacts = cursor.getInt(contactsIndex);
                            }
                        } finally {
                            // Cursor and query are released in finally, so a failed column lookup
                            // does not leave them open.
                            cursor.close();
                            query.release();
                        }
                        // Only one scan per minute is allowed.
                        if(lastScan != null && lastScan.scanTimestamp >= System.currentTimeMillis() -  60000L){
                            // A scan is blocked when the last one is at most 60000 ms old: a last
                            // scan at now minus 30000 shows the scan_limit dialog, while one at
                            // now minus 61000 goes on to scanQR.
                            executors.uiExecutor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The dialog is built from the clicked view's context inside a
                                    // task posted to uiExecutor, because the surrounding block
                                    // runs on the background executor.
                                    final d.c.a.b.y.b_2 builder = new d.c.a.b.y.b_2(v.getContext());
                                    builder.a(R.string.error_title);
                                    AlertController.b_2 params = builder.a;
                                    params.h = params.a.getText(R.string.scan_limit);
                                    builder.a(R.string.action_ok, null);
                                    builder.b();
                                }
                            });
                        }else{
                            // startScanQr is posted so that scanQR runs on uiExecutor rather than
                            // on the database thread.
                            executors.uiExecutor.execute(() -> startScanQr(ScanFragment.this));
                        }

                    }
                });
                break;

            case R.id.btn_scan_history:
                // The history button opens results position 0 directly, with no rate-limit check.
                showFragmentAt(0);
                break;

        }
    }

    /**
     * Callback for granted camera permissions.
     */
    @Override
    public void a(final int requestCode, final List<String> permissions) {


    }

    @Override
    public void b(final int requestCode, final List<String> permissions) {
        if (z.a(this, permissions)) {
            new g.a.a.b_2.b_3(this).a().d();
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        // Forwards the raw result to z.a, with this fragment as the single object in the receiver
        // array.
        z.a(requestCode, permissions, grantResults, new Object[]{this});
    }



    @g.a.a.a_2(100)
    private void scanQR(){
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // If the camera check passes, CaptureActivity starts with the SCAN action, a prompt text
        // and SAVE_HISTORY false, and its result returns under request code 100; otherwise a
        // request with the same code 100 is built.
        if (z.a(k(), perms)) {
            Intent intent = new Intent(h(), CaptureActivity.class);
            intent.setAction("com.google.zxing.client.android.SCAN");
            intent.putExtra("PROMPT_MESSAGE", getString(R.string.more_location_scan_info));
            intent.putExtra("SAVE_HISTORY", false);
            startActivityForResult(intent, 100);
        }else{
            g.a.a.k.e_2<Fragment> helper = g.a.a.k.e_2.a(this);
            String rationale = getString(R.string.permission_rationale_camera);
            String positiveButton = getString(R.string.action_ok);
            String negativeButton = getString(R.string.action_cancel);
            // Each text falls back to a default string when the resource lookup yields null.
            String rationaleText = rationale == null ? helper.a().getString(g.a.a.f_2.rationale_ask) : rationale;
            String positiveText = positiveButton == null ? helper.a().getString(android.R.string.ok) : positiveButton;
            String negativeText = negativeButton == null ? helper.a().getString(android.R.string.cancel) : negativeButton;
            z.a(new g.a.a.e_2(helper, perms, 100, rationaleText, positiveText, negativeText, -1, null));
        }
    }


    /**
     * Handle the permission and scan results.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Code 16061 re-enters scanQR only if the camera check now passes; if the check still
        // fails, the last branch shows the scan error only when resultCode is RESULT_OK.
        if(requestCode == 16061 && z.a(k(), new String[]{Manifest.permission.CAMERA})){
            scanQR();
        }else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null
                && data.getAction() != null && data.getAction().equals("com.google.zxing.client.android.SCAN")
                && data.getExtras() != null && data.getExtras().containsKey("SCAN_RESULT")) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            // Parsing and the database insert run on the background executor, and the task reports
            // failure through showErrorDialog.
            executors.backgroundExecutor.execute(new ParseQrResultTask(this, scanResult));
        }else{
            // Any other RESULT_OK result, such as code 100 without SCAN_RESULT, shows the scan
            // error; results that are not RESULT_OK are ignored.
            if(resultCode == Activity.RESULT_OK){
                showError(getString(R.string.more_test_scan_error));
            }
        }
    }

    /**
     * Posts ErrorDialogTask to uiExecutor, so saveScan can call this from the background executor.
     */
    public final void showError(final String message){
        executors.uiExecutor.execute(new ErrorDialogTask(ScanFragment.this, message));
    }

    /**
     * Static form of showError, used by ParseQrResultTask.
     */
    public static void showErrorDialog(final ScanFragment fragment, final String message){
        fragment.executors.uiExecutor.execute(new ErrorDialogTask(fragment, message));
    }

    /**
     * Static entry used by onClick's lambda to reach the private scanQR.
     */
    public static void startScanQr(final ScanFragment fragment){
        fragment.scanQR();
    }

    /**
     * Static entry used by EnqueueScanWorkTask to reach the instance showFragmentAt.
     */
    public static void showFragmentAt(final ScanFragment fragment, final int position){
        fragment.showFragmentAt(position);
    }

}
