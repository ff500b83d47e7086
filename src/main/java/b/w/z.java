package b.w;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers merged into one class by the build: library ones and the app's own.
 */
public class z {

    // ---- EasyPermissions' entry points (library statics; the rest of the library is g.a.a) ----

    /** hasPermissions: true when every permission is granted. */
    public static boolean a(Context context, String... perms) {
        for (String perm : perms)
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /** somePermissionPermanentlyDenied: a denied permission the system gives no rationale for was denied for good. */
    public static boolean a(Fragment host, List<String> perms) {
        for (String perm : perms)
            if (!host.h().shouldShowRequestPermissionRationale(perm))
                return true;
        return false;
    }

    /**
     * onRequestPermissionsResult: tells each receiver that is a g.a.a.c_2 the granted and the
     * denied permissions, and when all were granted runs its methods marked @g.a.a.a_2(requestCode).
     */
    public static void a(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++)
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        for (Object receiver : receivers) {
            if (receiver instanceof g.a.a.c_2 && !granted.isEmpty())
                ((g.a.a.c_2) receiver).a(requestCode, granted);
            if (receiver instanceof g.a.a.c_2 && !denied.isEmpty())
                ((g.a.a.c_2) receiver).b(requestCode, denied);
            if (!granted.isEmpty() && denied.isEmpty())
                runAfterGranted(receiver, requestCode);
        }
    }

    /** requestPermissions: answers at once as granted when they all are, else asks the helper's host. */
    public static void a(g.a.a.e_2 request) {
        if (a(request.helper.a(), request.perms)) {
            // a new int[] holds only zeros, PERMISSION_GRANTED
            a(request.requestCode, request.perms, new int[request.perms.length], request.helper.host);
            return;
        }
        request.helper.request(request);
    }

    private static void runAfterGranted(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                g.a.a.a_2 mark = method.getAnnotation(g.a.a.a_2.class);
                if (mark == null || mark.value() != requestCode)
                    continue;
                try {
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    throw new RuntimeException("Cannot run " + method, e);
                }
            }
        }
    }

    // ---- end of EasyPermissions' entry points ----
}
