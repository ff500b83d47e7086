/*
 * The More tab fragment. Every card click comes to onClick, which checks the clicked view against
 * each card of the binding. The test card leads through the camera permission to a QR capture
 * activity. Its result is parsed on the background executor and handed to openScanResult, which
 * stores the test and opens the test list. Database reads and writes run on the background
 * executor, and everything that touches views goes back through the UI executor. The user id for
 * the account card is loaded again each time A runs.
 */
package app.scan.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import b.w.z;

import com.google.zxing.client.android.CaptureActivity;
import com.normenix.spreadit.R;
import com.normenix.spreadit.activities.TermsActivity;
import com.normenix.spreadit.work.UserResultWorker;

import app.cache.model.FileChunk;
import app.cache.model.MetaRecord;
import app.databinding2.MoreFragmentBinding;
import app.ui.results.ResultsFragment;

import java.util.List;
import java.util.UUID;

/**
 * More tab: registers a test kit from its QR code, opens the test list and the terms, mails the
 * contact address, shows about, and shows the user's id, copied when tapped.
 */
public class ScanRouter extends BaseFragment implements g.a.a.c_2 {

    public MoreFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MoreFragmentBinding.inflate(inflater, container, false);
        // The fragment itself listens for clicks on all cards, so onClick has to tell the cards
        // apart by view.
        binding.setClickListener(this);
        return binding.d;
    }

    /**
     * Reads the user row again and shows its id on the account card.
     */
    @Override
    public void A() {
        super.A();
        // The row is read off the UI thread and the subtitle is set back on it; the id stays null
        // when there is no row or the row has no uuid.
        executors.backgroundExecutor.execute(() -> {
            final FileChunk user = database.userDao().getSummary();
            final String id = user == null || user.uuid == null ? null : z.b(user.uuid).toString();
            executors.uiExecutor.execute(() -> binding.setUserSubtitle(id));
        });
    }

    @Override
    public void onClick(View v) {
        // Each card is matched by view reference; a click on a view that none of them owns does
        // nothing.
        if (v == binding.testsCard.d) {
            scanTest();
        } else if (v == binding.testListCard.d) {
            reloadScans(this);
        } else if (v == binding.termsCard.d) {
            k().startActivity(new Intent(k(), TermsActivity.class));
        } else if (v == binding.contactCard.d) {
            k().startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.contact_email))));
        } else if (v == binding.aboutCard.d) {
            d.c.a.b.y.b_2 builder = new d.c.a.b.y.b_2(k());
            builder.a(R.string.more_about_title);
            builder.a.h = getString(R.string.about_text);
            builder.a(R.string.action_ok, null);
            builder.b();
        } else if (v == binding.accountCard.d && binding.userSubtitle != null) {
            ClipboardManager clipboard = (ClipboardManager) k().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText(getString(R.string.more_user_title), binding.userSubtitle));
        }
    }

    /**
     * Same request code, 100, for the camera permission and the capture activity, as on the Scan tab.
     */
    @g.a.a.a_2(100)
    private void scanTest() {
        String[] perms = new String[]{Manifest.permission.CAMERA};
        // With the camera allowed, the capture activity opens for a result under code 100;
        // otherwise a request object is built with the same code 100 and the camera rationale
        // text.
        if (z.a(k(), perms)) {
            Intent intent = new Intent(h(), CaptureActivity.class);
            intent.setAction("com.google.zxing.client.android.SCAN");
            intent.putExtra("PROMPT_MESSAGE", getString(R.string.more_test_subtitle));
            intent.putExtra("SAVE_HISTORY", false);
            startActivityForResult(intent, 100);
        } else {
            z.a(new g.a.a.e_2(g.a.a.k.e_2.a(this), perms, 100, getString(R.string.permission_rationale_camera),
                    getString(R.string.action_ok), getString(R.string.action_cancel), -1, null));
        }
    }

    /**
     * Left empty, so this callback does nothing.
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
        z.a(requestCode, permissions, grantResults, new Object[]{this});
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Back from the app's settings (16061): the kit scan, once the camera is allowed.
        if (requestCode == 16061 && z.a(k(), new String[]{Manifest.permission.CAMERA})) {
            scanTest();
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null && data.hasExtra("SCAN_RESULT")) {
            // Parsing needs a successful result under code 100 with a SCAN_RESULT extra; any other
            // return is ignored, and ParseScanTask runs on the background executor.
            executors.backgroundExecutor.execute(new ParseScanTask(this, data.getStringExtra("SCAN_RESULT")));
        }
    }

    /**
     * Stores the scanned test as pending, schedules its upload and opens the test list. Runs on
     * the background executor.
     */
    public static void openScanResult(final ScanRouter router, final String uuid, final int count) {
        final MetaRecord record = new MetaRecord();
        // The scanned text must be a valid UUID string, or fromString throws
        // IllegalArgumentException.
        record.uuid = z.a(UUID.fromString(uuid));
        record.serial = count;
        record.scanTimestamp = System.currentTimeMillis();
        // -1 means the uuid is already registered.
        final long id = router.database.userResultDao().insertAndReturnId(record);
        // Scanning a kit that is already stored yields -1, so the error dialog shows and no upload
        // is scheduled.
        if (id < 0) {
            showError(router, router.getString(R.string.test_exists));
            return;
        }
        // The upload is scheduled for the new row's id, and the list is opened through the UI
        // executor because this method runs on the background one.
        UserResultWorker.scheduleResult(router.k(), id);
        router.executors.uiExecutor.execute(new ReloadScanTask(router));
    }

    /**
     * Opens the test list, the scanned tests, on its pending tab.
     */
    public static void reloadScans(final ScanRouter router) {
        final String tag = ResultsFragment.class.getCanonicalName();
        final b.n.d.y transaction = new b.n.d.a_2(router.o());
        // Page 0 is the pending tab; the ResultsFragment class name serves as the tag in the
        // transaction.
        transaction.a(R.id.container_l, ResultsFragment.newInstance(0), tag, 1);
        transaction.a(tag);
        transaction.a();
    }

    public static void showError(final ScanRouter router, final String message) {
        // Posting to the UI executor lets openScanResult call this from the background executor.
        router.executors.uiExecutor.execute(() -> {
            d.c.a.b.y.b_2 builder = new d.c.a.b.y.b_2(router.k());
            builder.a(R.string.error_title);
            builder.a.h = message;
            builder.a(R.string.action_ok, null);
            builder.b();
        });
    }
}
