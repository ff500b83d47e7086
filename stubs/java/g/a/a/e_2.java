// Stand-in for EasyPermissions' PermissionRequest (shortened): what b.w.z.a(e_2) asks for, with
// the texts of the rationale dialog.
package g.a.a;

public class e_2 {

    public final g.a.a.k.e_2 helper;
    public final String[] perms;
    public final int requestCode;
    public final String rationale;
    public final String positiveButtonText;
    public final String negativeButtonText;

    /** The default theme (-1) is the only one; the last parameter stands for the library's private-constructor marker (null). */
    public e_2(g.a.a.k.e_2 helper, String[] perms, int requestCode, String rationale,
               String positiveButtonText, String negativeButtonText, int theme, Object marker) {
        this.helper = helper;
        this.perms = perms;
        this.requestCode = requestCode;
        this.rationale = rationale;
        this.positiveButtonText = positiveButtonText;
        this.negativeButtonText = negativeButtonText;
    }
}
