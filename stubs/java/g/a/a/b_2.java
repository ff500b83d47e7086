// Stand-in for EasyPermissions' AppSettingsDialog (shortened) and its Builder (b_3): after a
// permission was denied for good, d() = show asks whether to open the app's settings screen, and
// opens it for a result under request code 16061 to the fragment.
package g.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

public class b_2 {

    private static final int REQUEST_CODE = 16061;

    private final Fragment fragment;

    b_2(Fragment fragment) {
        this.fragment = fragment;
    }

    /** show. */
    public void d() {
        final Context context = fragment.k();
        // Cancel sends no result here; the library's holder activity returns RESULT_CANCELED under
        // the same request code when declined.
        new AlertDialog.Builder(context)
                .setTitle("Permission needed")
                .setMessage("The app cannot do this without the permission. Open the app's settings to allow it?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> fragment.startActivityForResult(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)), REQUEST_CODE))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class b_3 {
        private final Fragment fragment;

        public b_3(Fragment fragment) {
            this.fragment = fragment;
        }

        /** build. */
        public b_2 a() {
            return new b_2(fragment);
        }
    }
}
