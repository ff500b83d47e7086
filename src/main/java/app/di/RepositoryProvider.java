/*
 * Creates a new AppExecutors on every get; the single shared instance comes from AppComponent
 * wrapping this factory in DoubleCheck, not from anything here.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.core.AppExecutors;

public final class RepositoryProvider implements Factory {
    public final RepositoryModule module;

    @Override
    public Object get() {
        AppExecutors executors = new AppExecutors();
        Preconditions.checkNotNull(executors, "Cannot return null from a non-@Nullable @Provides method");
        return executors;
    }

    public RepositoryProvider(RepositoryModule module) {
        this.module = module;
    }
}
