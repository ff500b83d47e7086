package app.di;

import android.content.Context;

import b.w.z;

import app.core.AppExecutors;
import app.net.ConnectionManager;
import app.net.WorkRescheduler;
import app.scan.ui.BaseFragment;

import com.normenix.spreadit.Spreadit;
import com.normenix.spreadit.data.database.SpreaditDatabase;
import com.normenix.spreadit.work.BaseWorker;

/**
 * Creates each provider once in the constructor and hands out their instances; the two inject
 * methods fill fields directly instead of through constructors.
 */
public final class AppComponent implements Injector {
    public f.a.a_2<SpreaditDatabase> database;
    public f.a.a_2<WorkRescheduler> syncRepository;
    public f.a.a_2<ConnectionManager> connectionManager;
    public f.a.a_2<AppExecutors> repository;
    public f.a.a_2<Context> context;

    public AppComponent(AppModule appModule, RepositoryModule repositoryModule, SyncModule syncModule, Spreadit instance, Context context1, ComponentBuilder builder) {

        this.database = e.a.d_2.a(new DatabaseProvider(appModule));
        this.repository = e.a.a_2.a(new RepositoryProvider(repositoryModule));

        z.a((Object) context1, "instance cannot be null");
        this.context = new e.a.c_2(context1);

        // Must come after the database, repository and context providers, because SyncProvider
        // receives them and reads them on every get.
        this.syncRepository = e.a.a_2.a(new SyncProvider(syncModule, this.context, this.database, this.repository));
        // Needs syncRepository to exist already, since ConnectionManagerProvider receives it as a
        // dependency.
        this.connectionManager = e.a.a_2.a(new ConnectionManagerProvider(syncModule, this.context, this.repository, this.syncRepository));
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        baseFragment.database = this.database.get();
        baseFragment.repository = this.repository.get();
    }

    @Override
    public void inject(BaseWorker baseWorker) {
        baseWorker.connectionManager = this.connectionManager.get();
        baseWorker.dataSource = this.database.get();
        baseWorker.taskRunner = this.repository.get();
    }
}
