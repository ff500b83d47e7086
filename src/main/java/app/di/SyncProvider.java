package app.di;

import android.content.Context;

import b.w.z;

import com.normenix.spreadit.data.database.SpreaditDatabase;

import app.core.AppExecutors;
import app.net.WorkRescheduler;

/**
 * Builds a WorkRescheduler from the context, database and executors providers. The module field is
 * kept but never read.
 */
public final class SyncProvider implements e.a.b_2 {
    public final SyncModule module;
    public final f.a.a_2<Context> contextProvider;
    public final f.a.a_2<SpreaditDatabase> databaseProvider;
    public final f.a.a_2<AppExecutors> executorsProvider;

    @Override
    public Object get() {
        // Every dependency is fetched again on each get, so the rescheduler gets whatever
        // instances those providers return at that moment.
        Context context = contextProvider.get();
        SpreaditDatabase database = databaseProvider.get();
        AppExecutors executors = executorsProvider.get();
        WorkRescheduler rescheduler = new WorkRescheduler(context, database, executors);
        z.a(rescheduler, "Cannot return null from a non-@Nullable @Provides method");
        return rescheduler;
    }

    public SyncProvider(SyncModule module, f.a.a_2<Context> contextProvider, f.a.a_2<SpreaditDatabase> databaseProvider, f.a.a_2<AppExecutors> executorsProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.databaseProvider = databaseProvider;
        this.executorsProvider = executorsProvider;
    }
}
