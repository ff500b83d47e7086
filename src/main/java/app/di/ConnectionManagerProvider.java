package app.di;

import android.content.Context;

import b.w.z;

import app.core.AppExecutors;
import app.net.ConnectionManager;
import app.net.WorkRescheduler;

/**
 * Builds a ConnectionManager from the context, executors and WorkRescheduler providers. The module
 * field is kept but never read.
 */
public final class ConnectionManagerProvider implements e.a.b_2 {
    public final SyncModule module;
    public final f.a.a_2<Context> contextProvider;
    public final f.a.a_2<AppExecutors> executorsProvider;
    public final f.a.a_2<WorkRescheduler> syncRepositoryProvider;

    @Override
    public Object get() {
        // Every dependency is fetched again on each get, so the manager gets whatever instances
        // those providers return at that moment.
        Context context = contextProvider.get();
        AppExecutors executors = executorsProvider.get();
        WorkRescheduler syncRepository = syncRepositoryProvider.get();
        ConnectionManager manager = new ConnectionManager(context, executors, syncRepository);
        z.a(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }

    public ConnectionManagerProvider(SyncModule module, f.a.a_2<Context> contextProvider, f.a.a_2<AppExecutors> executorsProvider, f.a.a_2<WorkRescheduler> syncRepositoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.executorsProvider = executorsProvider;
        this.syncRepositoryProvider = syncRepositoryProvider;
    }
}
