// Stand-in for EasyPermissions.PermissionCallbacks (shortened): a = onPermissionsGranted,
// b = onPermissionsDenied, told by b.w.z.a(int, String[], int[], Object...).
package g.a.a;

import java.util.List;

public interface c_2 {

    void a(int requestCode, List<String> perms);

    void b(int requestCode, List<String> perms);
}
