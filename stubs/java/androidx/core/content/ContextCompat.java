// Stand-in for androidx.core.content.ContextCompat (also named b.j.e.a_2): the framework's own
// resource look-ups.
package androidx.core.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
