// Stand-in for androidx.appcompat.app.AlertController; only its AlertParams (b_2) are used: what a
// dialog builder (d.c.a.b.y.b_2) collects before it shows the dialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertController {

    /**
     * AppCompat's AlertParams also hold other buttons, item lists and custom views.
     */
    public static class b_2 {
        /** mContext. */
        public final Context a;
        /** mMessage. */
        public CharSequence h;
        public CharSequence title;
        public CharSequence positiveButtonText;
        public DialogInterface.OnClickListener positiveButtonListener;

        public b_2(Context context) {
            a = context;
        }
    }
}
