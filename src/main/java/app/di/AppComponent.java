/*
 * Wires the app's dependency graph by hand: the constructor turns the modules and the context into
 * providers, and the two inject methods copy provider results into fields of fragments and
 * workers. The executors, work rescheduler and connection manager providers are wrapped in
 * DoubleCheck, so each hands out one shared instance. The rescheduler and connection manager are
 * built from the other providers, which fixes the order of construction, and inject may only run
 * once the constructor has finished.
 */
package app.di;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.AppExecutors;
import app.net.ConnectionManager;
import app.net.WorkRescheduler;
import app.scan.ui.BaseFragment;

import com.normenix.spreadit.Spreadit;
import com.normenix.spreadit.data.database.SpreaditDatabase;
import com.normenix.spreadit.work.BaseWorker;

public final class AppComponent implements Injector {
    public Provider<SpreaditDatabase> database;
    public Provider<WorkRescheduler> workRescheduler;
    public Provider<ConnectionManager> connectionManager;
    public Provider<AppExecutors> executors;
    public Provider<Context> context;

    public AppComponent(AppModule appModule, RepositoryModule repositoryModule, SyncModule syncModule, Spreadit instance, Context context, ComponentBuilder builder) {

        // DatabaseProvider keeps its database in a static field, so every get here yields the same
        // instance once it has been built.
        this.database = e.a.d_2.a(new DatabaseProvider(appModule));
        this.executors = DoubleCheck.provider(new RepositoryProvider(repositoryModule));

        // The context is checked before it is wrapped, so a null context fails here rather than
        // later when a provider first reads it.
        Preconditions.checkNotNull(context, "instance cannot be null");
        this.context = InstanceFactory.create(context);

        // Must come after the database, executors and context providers, because SyncProvider
        // receives them and reads them on every get.
        this.workRescheduler = DoubleCheck.provider(new SyncProvider(syncModule, this.context, this.database, this.executors));
        // Needs workRescheduler to exist already, since ConnectionManagerProvider receives it as a
        // dependency.
        this.connectionManager = DoubleCheck.provider(new ConnectionManagerProvider(syncModule, this.context, this.executors, this.workRescheduler));
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        baseFragment.database = this.database.get();
        baseFragment.executors = this.executors.get();
    }

    /**
     * A worker shares the one database and executors with fragments; its first connectionManager
     * get also builds the single WorkRescheduler.
     */
    @Override
    public void inject(BaseWorker baseWorker) {
        baseWorker.connectionManager = this.connectionManager.get();
        baseWorker.dataSource = this.database.get();
        baseWorker.taskRunner = this.executors.get();
    }
}
