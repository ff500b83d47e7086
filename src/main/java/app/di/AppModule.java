/*
 * Holds the context that DatabaseProvider reads when it opens the database.
 */
package app.di;

import android.content.Context;

public class AppModule {
    public Context context;

    public AppModule(Context context){
        this.context = context;
    }
}
