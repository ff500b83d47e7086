// Stand-in for com.google.android.gms.common.GooglePlayServicesNotAvailableException under its
// shortened name.
package d.c.a.a.b;

public class f_2 extends Exception {
}
