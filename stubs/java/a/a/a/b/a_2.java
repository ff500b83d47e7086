// Stand-in for a ProGuard-merged class of library statics, a.a.a.b.a_2: Room's databaseBuilder
// and CursorUtil's getColumnIndexOrThrow.
package a.a.a.b;

import android.content.Context;
import android.database.Cursor;

import b.t.i;

public class a_2 {

    /** Room.databaseBuilder */
    public static <T extends i> i.Builder<T> a(Context context, Class<T> klass, String name) {
        return new i.Builder<>(context, klass, name);
    }

    /** CursorUtil.getColumnIndexOrThrow */
    public static int b(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
