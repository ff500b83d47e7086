/*
 * Opens the app database named spreadit.db from the module's context on the first get and keeps it
 * in SpreaditDatabase.instance, a static field, so later gets from any DatabaseProvider return
 * that same object.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.normenix.spreadit.data.database.SpreaditDatabase;

public final class DatabaseProvider implements Factory {
    public final AppModule module;

    @Override
    public Object get() {
        Context context = module.context;
        if (SpreaditDatabase.instance == null) {
            SpreaditDatabase.instance = (SpreaditDatabase) a.a.a.b.a_2.a(context, SpreaditDatabase.class, "spreadit.db").a();
        }
        SpreaditDatabase database = SpreaditDatabase.instance;
        Preconditions.checkNotNull(database, "Cannot return null from a non-@Nullable @Provides method");
        return database;
    }

    public DatabaseProvider(AppModule module) {
        this.module = module;
    }
}
