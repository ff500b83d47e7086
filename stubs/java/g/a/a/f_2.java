// Stand-in for EasyPermissions' R.string (shortened). The stand-in library has no resources of its
// own, so its default rationale points at a framework string; the code reads it only when an app
// string comes back null, which getString never does.
package g.a.a;

public final class f_2 {

    public static final int rationale_ask = android.R.string.dialog_alert_title;
}
