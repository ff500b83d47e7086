// Stand-in for androidx.core.app.NotificationManagerCompat under its shortened name: wraps the
// framework's NotificationManager (field b_4).
package b.j.d;

import android.app.NotificationManager;
import android.content.Context;

public class j {
    public final NotificationManager b_4;

    public j(Context context) {
        b_4 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
