/*
 * Fluent builder for the app's component. Each setter stores one part and returns the builder.
 * build checks that all five parts are present, then passes them, along with the builder itself,
 * to AppComponent.
 */
package app.di;

import android.content.Context;

import dagger.internal.Preconditions;

import com.normenix.spreadit.Spreadit;

/**
 * Collects the modules and the application, then builds the AppComponent from them.
 */
public final class ComponentBuilder {
    public AppModule appModule;
    public RepositoryModule repositoryModule;
    public SyncModule syncModule;
    public Spreadit application;
    public Context context;

    /**
     * Setters overwrite any earlier value and accept null; the check comes only in build.
     */
    public ComponentBuilder appModule(AppModule appModule) {
        this.appModule = appModule;
        return this;
    }

    public ComponentBuilder repositoryModule(RepositoryModule repositoryModule) {
        this.repositoryModule = repositoryModule;
        return this;
    }

    public ComponentBuilder syncModule(SyncModule syncModule) {
        this.syncModule = syncModule;
        return this;
    }

    public ComponentBuilder application(Spreadit application) {
        this.application = application;
        return this;
    }

    public ComponentBuilder context(Context context) {
        this.context = context;
        return this;
    }

    /**
     * Every part must have been set; a missing one throws NullPointerException.
     */
    public Component build() {
        // The checks run in field order, so the exception names the first unset part in that
        // order.
        Preconditions.checkNotNull(appModule, "appModule must be set");
        Preconditions.checkNotNull(repositoryModule, "repositoryModule must be set");
        Preconditions.checkNotNull(syncModule, "syncModule must be set");
        Preconditions.checkNotNull(application, "application must be set");
        Preconditions.checkNotNull(context, "context must be set");
        // Nothing is built unless all five checks pass.
        return new AppComponent(appModule, repositoryModule, syncModule, application, context, this);
    }
}
