// Stand-in for a.a.a.b.a_2, the shortened class into which the build merged static helpers of
// several libraries (Room, CursorUtil, binding adapters, ImageViewCompat).
package a.a.a.b;

import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class a_2 {

    // ---- binding adapters (branch res) ----

    /** TextViewBindingAdapter.setText */
    public static void a(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    /** ImageViewCompat.setImageTintList */
    public static void a(ImageView view, ColorStateList tint) {
        view.setImageTintList(tint);
    }

    // ---- end of binding adapters ----
}
