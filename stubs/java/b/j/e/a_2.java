// Stand-in for androidx.core.content.ContextCompat under its shortened name: a = getColor, the
// framework's colour look-up.
package b.j.e;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {

    public static int a(Context context, int id) {
        return context.getColor(id);
    }
}
