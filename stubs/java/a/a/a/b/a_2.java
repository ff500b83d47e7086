// Stand-in for a ProGuard-merged class of library statics, a.a.a.b.a_2: Room's databaseBuilder,
// CursorUtil's getColumnIndexOrThrow, TextViewBindingAdapter's setText and ImageViewCompat's
// setImageTintList.
package a.a.a.b;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

import b.t.i;

public class a_2 {

    /** Room.databaseBuilder */
    public static <T extends i> i.Builder<T> a(Context context, Class<T> klass, String name) {
        return new i.Builder<>(context, klass, name);
    }

    /** CursorUtil.getColumnIndexOrThrow */
    public static int b(Cursor cursor, String name) {
        // Only the plain name is looked up. Room's CursorUtil also tries the name in backticks
        // before throwing.
        return cursor.getColumnIndexOrThrow(name);
    }

    /** TextViewBindingAdapter.setText */
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** ImageViewCompat.setImageTintList */
    public static void a(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }
}
