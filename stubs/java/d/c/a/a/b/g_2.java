// Stand-in for com.google.android.gms.common.GooglePlayServicesRepairableException under its
// shortened name; b is the connection status code.
package d.c.a.a.b;

public class g_2 extends Exception {
    public final int b;

    public g_2(int connectionStatusCode) {
        this.b = connectionStatusCode;
    }
}
