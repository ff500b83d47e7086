// Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder (shortened): collects
// title, message (in its params a, AlertController.b_2) and positive button, and b() = show shows
// them in a framework AlertDialog.
package d.c.a.b.y;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertController;

public class b_2 {

    /** P, the params. */
    public final AlertController.b_2 a;

    public b_2(Context context) {
        a = new AlertController.b_2(context);
    }

    /** setTitle. */
    public b_2 a(int titleId) {
        a.title = a.a.getText(titleId);
        return this;
    }

    /** setPositiveButton. */
    public b_2 a(int textId, DialogInterface.OnClickListener listener) {
        a.positiveButtonText = a.a.getText(textId);
        a.positiveButtonListener = listener;
        return this;
    }

    /** show. */
    public AlertDialog b() {
        // Any other field set in a is dropped, and no Material theme or background is applied,
        // unlike MaterialAlertDialogBuilder.
        AlertDialog dialog = new AlertDialog.Builder(a.a)
                .setTitle(a.title)
                .setMessage(a.h)
                .setPositiveButton(a.positiveButtonText, a.positiveButtonListener)
                .create();
        dialog.show();
        return dialog;
    }
}
