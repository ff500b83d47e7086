// Stand-in for androidx.work.impl.WorkManagerImpl: runs the app's workers for real, on its own
// thread, after their delays. Each unique name holds one piece of work; a request under a name
// whose work is unfinished is dropped (ExistingWorkPolicy.KEEP). The work's Result moves it on:
// one-time work ends SUCCEEDED or FAILED, periodic work is ENQUEUED again for its next period,
// and a Retry is ENQUEUED again after its backoff. Cancelled work ends CANCELLED. Each state is
// handed to the name's LiveData on the main thread, in order. Nothing outlives the process.
package androidx.work.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;


public class WorkManagerImpl {
    private static WorkManagerImpl instance;

    private final Context context;
    /**
     * Every startWork call and every result is handled on this one daemon thread, unlike the
     * library, which runs workers on a pool of several threads.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Work> works = new HashMap<>();
    private final Map<String, WorkInfoLiveData> liveData = new HashMap<>();

    protected WorkManagerImpl(Context context) {
        this.context = context;
    }

    /**
     * One instance per application; a new Application object gets a new one, and the old one's
     * pending work is dropped.
     */
    public static synchronized WorkManagerImpl getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            if (instance != null) {
                instance.executor.shutdownNow();
            }
            instance = new WorkManagerImpl(appContext);
        }
        return instance;
    }

    public synchronized void enqueueUniqueWork(String uniqueWorkName, WorkRequest request) {
        Work work = works.get(uniqueWorkName);
        if (work != null && !work.isFinished()) {
            return;
        }
        work = new Work(uniqueWorkName, request);
        works.put(uniqueWorkName, work);
        schedule(work, request.initialDelayMillis);
    }

    public synchronized void cancelUniqueWork(String uniqueWorkName) {
        Work work = works.get(uniqueWorkName);
        if (work == null || work.isFinished()) {
            return;
        }
        // A running worker is not told to stop here, unlike the library, which calls its
        // onStopped(); its later result is dropped because finish acts only on RUNNING work.
        work.pending.cancel(false);
        setState(work, WorkInfo.State.CANCELLED);
    }

    public synchronized LiveData<List<WorkInfo>> getWorkInfosForUniqueWorkLiveData(String uniqueWorkName) {
        WorkInfoLiveData data = liveData.get(uniqueWorkName);
        if (data == null) {
            data = new WorkInfoLiveData();
            liveData.put(uniqueWorkName, data);
            Work work = works.get(uniqueWorkName);
            data.post(work == null ? Collections.emptyList() : Collections.singletonList(new WorkInfo(work.state)));
        }
        return data;
    }

    public LiveData<List<WorkInfo>> b(String uniqueWorkName) {
        return getWorkInfosForUniqueWorkLiveData(uniqueWorkName);
    }

    private void schedule(Work work, long delayMillis) {
        setState(work, WorkInfo.State.ENQUEUED);
        work.pending = executor.schedule(() -> run(work), delayMillis, TimeUnit.MILLISECONDS);
    }

    private void run(Work work) {
        synchronized (this) {
            if (work.state != WorkInfo.State.ENQUEUED) {
                return;
            }
            setState(work, WorkInfo.State.RUNNING);
        }
        ListenableFuture<ListenableWorker.Result> future;
        try {
            ListenableWorker worker = work.request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(work.request.inputData));
            future = worker.startWork();
        } catch (Exception e) {
            finish(work, new ListenableWorker.Result.Failure());
            return;
        }
        synchronized (this) {
            work.pending = future;
        }
        future.addListener(() -> {
            ListenableWorker.Result result;
            try {
                result = future.get();
            } catch (Exception e) {
                result = new ListenableWorker.Result.Failure();
            }
            finish(work, result);
        }, executor);
    }

    private synchronized void finish(Work work, ListenableWorker.Result result) {
        if (work.state != WorkInfo.State.RUNNING) {
            return;
        }
        if (result instanceof ListenableWorker.Result.Retry) {
            work.runAttemptCount++;
            // Backoff 30000 ms with the third retry: 30000 << 2 waits 120000 ms; no upper bound
            // applies here, unlike the library, which caps the wait at five hours.
            schedule(work, work.request.backoffDelayMillis << (work.runAttemptCount - 1));
        } else if (work.request.intervalMillis > 0) {
            work.runAttemptCount = 0;
            schedule(work, work.request.intervalMillis);
        } else {
            setState(work, result instanceof ListenableWorker.Result.Success
                    ? WorkInfo.State.SUCCEEDED : WorkInfo.State.FAILED);
        }
    }

    private void setState(Work work, WorkInfo.State state) {
        work.state = state;
        WorkInfoLiveData data = liveData.get(work.name);
        if (data != null) {
            data.post(Collections.singletonList(new WorkInfo(state)));
        }
    }

    private static final class Work {
        final String name;
        final WorkRequest request;
        WorkInfo.State state;
        int runAttemptCount;
        Future<?> pending;

        Work(String name, WorkRequest request) {
            this.name = name;
            this.request = request;
        }

        boolean isFinished() {
            return state == WorkInfo.State.SUCCEEDED || state == WorkInfo.State.FAILED
                    || state == WorkInfo.State.CANCELLED;
        }
    }

    private final class WorkInfoLiveData extends LiveData<List<WorkInfo>> {
        /** Each state reaches the observers, none is merged into a later one. */
        void post(List<WorkInfo> value) {
            mainHandler.post(() -> setValue(value));
        }
    }
}
