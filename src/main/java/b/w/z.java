package b.w;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.normenix.spreadit.R;

import common.util.UuidConverter;

import java.util.UUID;

/**
 * Static helpers: the library's checks, UUIDs as bytes and the app's notifications.
 */
public final class z {

    private z() {
    }

    /**
     * The library's null check (Preconditions.checkNotNull): throws NullPointerException with
     * the message when reference is null.
     */
    public static <T> T a(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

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
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.setPackage(context.getPackageName());
        int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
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
}
