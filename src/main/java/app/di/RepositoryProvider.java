package app.di;

import b.w.z;

import app.core.AppExecutors;

public final class RepositoryProvider implements e.a.b_2 {
    public final RepositoryModule module;

    @Override
    public Object get() {
        // Each call builds a new AppExecutors. Any sharing depends on how the provider is wrapped
        // in AppComponent.
        AppExecutors executors = new AppExecutors();
        z.a(executors, "Cannot return null from a non-@Nullable @Provides method");
        return executors;
    }

    public RepositoryProvider(RepositoryModule module) {
        this.module = module;
    }
}
