/*
 * Builds a ConnectionManager from a context, the shared executors and the WorkRescheduler, each
 * pulled from its provider at the moment get runs. Nothing is cached here; AppComponent wraps this
 * factory in DoubleCheck so that the manager is built only once.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.AppExecutors;
import app.net.ConnectionManager;
import app.net.WorkRescheduler;

public final class ConnectionManagerProvider implements Factory {
    public final SyncModule module;
    public final Provider<Context> contextProvider;
    public final Provider<AppExecutors> executorsProvider;
    public final Provider<WorkRescheduler> workReschedulerProvider;

    @Override
    public Object get() {
        Context context = contextProvider.get();
        AppExecutors executors = executorsProvider.get();
        // Reading this provider runs its own DoubleCheck, so the first manager build also builds
        // the WorkRescheduler.
        WorkRescheduler workRescheduler = workReschedulerProvider.get();
        ConnectionManager manager = new ConnectionManager(context, executors, workRescheduler);
        // A freshly constructed object is never null, so this check always passes.
        Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return manager;
    }

    public ConnectionManagerProvider(SyncModule module, Provider<Context> contextProvider, Provider<AppExecutors> executorsProvider, Provider<WorkRescheduler> workReschedulerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.executorsProvider = executorsProvider;
        this.workReschedulerProvider = workReschedulerProvider;
    }
}
