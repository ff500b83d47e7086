// Stand-in for com.google.android.gms.security.ProviderInstaller under its shortened name. There
// are no Play services here: the platform's security provider is the one in use, so there is
// nothing to install.
package d.c.a.a.f;

import android.content.Context;

import d.c.a.a.b.f_2;
import d.c.a.a.b.g_2;

public final class a_2 {
    private a_2() {
    }

    /**
     * Never throws here, while the Play services installer throws
     * GooglePlayServicesNotAvailableException when they are missing.
     */
    public static void a(Context context) throws g_2, f_2 {
    }
}
