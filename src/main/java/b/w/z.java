/*
 * Groups unrelated static helpers: runtime permission checks and result dispatch, UUID to byte
 * conversion, posting a notification that opens a deep link, and parsing scanned code text. When
 * every permission is already held, a(g.a.a.e_2) answers at once through the dispatch method,
 * which sorts the results and then runs receivers' annotated methods through runAfterGranted.
 */
package b.w;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.Fragment;

import com.normenix.spreadit.R;

import app.model.uuid.GeoUuidEntity;

import common.util.UuidConverter;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Static helpers merged into one class by the build: library ones and the app's own.
 */
public class z {

    // ---- EasyPermissions' entry points (library statics; the rest of the library is g.a.a) ----

    /** hasPermissions: true when every permission is granted. */
    public static boolean a(Context context, String... perms) {
        // Stops at the first permission that is not granted; with no permissions given it returns
        // true.
        for (String perm : perms)
            if (context.checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED)
                return false;
        return true;
    }

    /** somePermissionPermanentlyDenied: a denied permission the system gives no rationale for was denied for good. */
    public static boolean a(Fragment host, List<String> perms) {
        // Returns true at the first permission for which shouldShowRequestPermissionRationale
        // answers false, and false for an empty list.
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
        // grantResults must be at least as long as permissions. For example, {CAMERA,
        // ACCESS_FINE_LOCATION} with results {0, -1} gives granted [CAMERA] and denied
        // [ACCESS_FINE_LOCATION], so a c_2 receiver hears both lists and no annotated method runs.
        for (int i = 0; i < permissions.length; i++)
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        for (Object receiver : receivers) {
            if (receiver instanceof g.a.a.c_2 && !granted.isEmpty())
                ((g.a.a.c_2) receiver).a(requestCode, granted);
            if (receiver instanceof g.a.a.c_2 && !denied.isEmpty())
                ((g.a.a.c_2) receiver).b(requestCode, denied);
            // This check ignores the receiver's type, so annotated methods run on every receiver,
            // c_2 or not, but only when nothing was denied; an empty permissions array runs
            // nothing.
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
        // Walks the receiver's class and each superclass, because getDeclaredMethods lists only a
        // class's own methods, private ones included.
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                g.a.a.a_2 mark = method.getAnnotation(g.a.a.a_2.class);
                if (mark == null || mark.value() != requestCode)
                    continue;
                try {
                    // Needed so private annotated methods can be called. They are invoked with no
                    // arguments, so an annotated method that takes parameters makes invoke throw
                    // IllegalArgumentException, which is not caught here.
                    method.setAccessible(true);
                    method.invoke(receiver);
                } catch (IllegalAccessException | InvocationTargetException e) {
                    // The thrown exception ends the loop, so later methods and later receivers in
                    // the same dispatch are not run.
                    throw new RuntimeException("Cannot run " + method, e);
                }
            }
        }
    }

    // ---- end of EasyPermissions' entry points ----

    // ---- UUIDs as bytes and the app's notifications ----

    /**
     * The 16 bytes stored and sent for a UUID, the same bytes as UuidConverter.toBytes.
     */
    public static byte[] a(UUID uuid) {
        return UuidConverter.toBytes(uuid);
    }

    public static UUID b(byte[] bytes) {
        return UuidConverter.fromBytes(bytes);
    }

    /**
     * Posts notification id on the channel Spreadit creates (named after the app). Tapping it
     * opens the deep link in the app and dismisses it.
     */
    public static void a(Context context, String title, String text, int smallIcon, String deepLink, int id) {
        // setPackage keeps the view intent inside this app, so no other app that handles the
        // link's scheme can open it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(context.getPackageName());
        // FLAG_IMMUTABLE exists only from API 23, so older devices pass no flags. Using id as the
        // request code keeps the PendingIntents of different notifications apart.
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        // From API 26 a builder needs a channel id, here the app_name string; older builders take
        // none.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, context.getString(R.string.app_name))
                : new Notification.Builder(context);
        builder.setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(id, builder.build());
    }

    // ---- the app's QR texts ----

    /**
     * A test kit's code reads "<test uuid>,<count>"; blanks around it are dropped.
     */
    public static String b(String text) {
        return text.trim();
    }

    /**
     * A place's code reads "<location uuid>,<latitude>,<longitude>"; any other text gives null, or
     * throws where a part does not parse.
     */
    public static GeoUuidEntity c(String text) {
        // For example, "<uuid>,52.37,4.89" splits into three parts. split drops trailing empty
        // parts, so "x,1,2," still has three parts, while "x,,2" keeps an empty middle part and
        // parseFloat throws NumberFormatException.
        String[] parts = text.trim().split(",");
        if (parts.length != 3)
            return null;
        GeoUuidEntity place = new GeoUuidEntity();
        // UUID.fromString does not accept surrounding spaces, hence the trim; Float.parseFloat
        // skips them itself.
        place.uuid = UUID.fromString(parts[0].trim());
        place.latitude = Float.parseFloat(parts[1]);
        place.longitude = Float.parseFloat(parts[2]);
        return place;
    }
}
