// Stand-in for com.google.android.gms.common.GoogleApiAvailability under its shortened name
// (d_4 = getInstance()). Without Play services there is nothing to repair, so the error
// notification (b) shows nothing.
package d.c.a.a.b;

import android.content.Context;

public class d_2 {
    public static final d_2 d_4 = new d_2();

    public void b(Context context, int errorCode) {
    }
}
