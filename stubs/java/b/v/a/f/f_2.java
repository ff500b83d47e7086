// Stand-in for androidx.sqlite.db.framework.FrameworkSQLiteStatement under its shortened name
// b.v.a.f.f_2: the framework statement (field b) the DAOs bind to; a() is executeUpdateDelete().
package b.v.a.f;

import android.database.sqlite.SQLiteStatement;

public class f_2 {

    public final SQLiteStatement b;

    public f_2(SQLiteStatement delegate) {
        this.b = delegate;
    }

    public int a() {
        return b.executeUpdateDelete();
    }
}
