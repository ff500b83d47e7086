// Stand-in for EasyPermissions' PermissionHelper (shortened), for a fragment host: a() =
// getContext; asks for permissions through the fragment, first showing the rationale when the
// system says to.
package g.a.a.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.fragment.app.Fragment;

import java.util.Arrays;

public class e_2<T> {

    public final Fragment host;

    private e_2(Fragment host) {
        this.host = host;
    }

    /** newInstance. */
    public static e_2<Fragment> a(Fragment host) {
        return new e_2<>(host);
    }

    /** getContext. */
    public Context a() {
        return host.k();
    }

    /** Asks for the request's permissions; a declined rationale counts as their denial. */
    public void request(final g.a.a.e_2 request) {
        boolean explain = false;
        for (String perm : request.perms)
            explain |= host.h().shouldShowRequestPermissionRationale(perm);
        if (!explain) {
            host.requestPermissions(request.perms, request.requestCode);
            return;
        }
        // This dialog can be dismissed with back, which neither requests nor reports denial; the
        // library's rationale dialog is a non-cancelable DialogFragment.
        new AlertDialog.Builder(a())
                .setMessage(request.rationale)
                .setPositiveButton(request.positiveButtonText,
                        (dialog, which) -> host.requestPermissions(request.perms, request.requestCode))
                .setNegativeButton(request.negativeButtonText, (dialog, which) -> {
                    if (host instanceof g.a.a.c_2)
                        ((g.a.a.c_2) host).b(request.requestCode, Arrays.asList(request.perms));
                })
                .show();
    }
}
