package app.di;

import android.content.Context;

import b.w.z;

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
        z.a(appModule, "appModule must be set");
        z.a(repositoryModule, "repositoryModule must be set");
        z.a(syncModule, "syncModule must be set");
        z.a(application, "application must be set");
        z.a(context, "context must be set");
        return new AppComponent(appModule, repositoryModule, syncModule, application, context, this);
    }
}
