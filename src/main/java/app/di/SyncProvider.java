/*
 * Builds a WorkRescheduler from the context, the database and the executors, each fetched from its
 * provider at the moment get runs. Every call constructs a new rescheduler; AppComponent's
 * DoubleCheck wrapper is what limits it to one. Because the database provider is read here, the
 * first get may also open the database.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.normenix.spreadit.data.database.SpreaditDatabase;

import app.core.AppExecutors;
import app.net.WorkRescheduler;

public final class SyncProvider implements Factory {
    public final SyncModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SpreaditDatabase> databaseProvider;
    public final Provider<AppExecutors> executorsProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        SpreaditDatabase database = databaseProvider.get();
        AppExecutors executors = executorsProvider.get();
        WorkRescheduler rescheduler = new WorkRescheduler(context, database, executors);
        // A newly constructed object is never null, so this check cannot fail.
        Preconditions.checkNotNull(rescheduler, "Cannot return null from a non-@Nullable @Provides method");
        return rescheduler;
    }

    public SyncProvider(SyncModule module, Provider<Context> contextProvider, Provider<SpreaditDatabase> databaseProvider, Provider<AppExecutors> executorsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.executorsProvider = executorsProvider;
    }
}
