// Stand-in for androidx.work.impl.WorkManagerImpl under its shortened name: a(Context) is
// getInstance, a(String) is cancelUniqueWork.
package b.b0.x;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;

public class j extends WorkManagerImpl {

    public j(Context context) {
        super(context);
    }

    public static j a(Context context) {
        return (j) getInstance(context);
    }

    public void a(String uniqueWorkName) {
        cancelUniqueWork(uniqueWorkName);
    }
}
