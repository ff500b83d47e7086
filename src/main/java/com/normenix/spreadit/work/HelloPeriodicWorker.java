/*
 * Queues itself as the unique hourly hello. Each run hands BaseWorker a StatusTask when there is
 * no user row and a CodeTask when there is, so its task is never null, and failures end as Retry
 * instead of Failure.
 */
package com.normenix.spreadit.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.WorkerParameters;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import app.sync.task.CodeTask;
import app.sync.task.StatusTask;

import java.util.concurrent.TimeUnit;

/**
 * The periodic hello. Without a user row it registers (the reply stores the row); with one it
 * asks for the user's status, whose reply updates the row, reschedules the other work and tells
 * of new contacts. A force update does not cancel it, so it still hears the server afterwards.
 */
public class HelloPeriodicWorker extends BaseWorker {

    /**
     * The units are set in enqueueWork: hours for the repeat, minutes for the flex and the
     * backoff.
     */
    public static final long REPEAT_INTERVAL = 1;
    public static final long FLEX_INTERVAL = 15;
    public static final long BACKOFF_INTERVAL = 30;

    public HelloPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Registered under the unique name "SP_WORK_HELLO": the first run at once, then every hour.
     */
    public static void enqueueWork(Context context) {
        // Also called by TermsActivity right after it cancels "SP_WORK_HELLO", which starts a
        // fresh first run.
        schedule(context,
                "SP_WORK_HELLO",
                HelloPeriodicWorker.class,
                null,
                0, TimeUnit.HOURS,
                FLEX_INTERVAL, TimeUnit.MINUTES,
                REPEAT_INTERVAL, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    @Override
    public BaseTask task(FileChunk user, ResultCallback callback) {
        return user == null ? new StatusTask(callback) : new CodeTask(user, callback);
    }

    @Override
    public Result failed() {
        // A failed connection or an error reply ends this run as Retry, so WorkManager runs it
        // again after the backoff.
        return new Result.Retry();
    }
}
