/*
 * Schedules the statistics fetch in two forms that share one worker class: a repeating run every
 * REPEAT_INTERVAL hours and an immediate single run. Each form has its own work name, so neither
 * replaces the other. Each run builds a LocationTask for the current user, and a failed run asks
 * to be retried.
 */
package com.normenix.spreadit.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.WorkerParameters;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import app.sync.task.LocationTask;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the public statistics; MessageTask keeps them in the stats row.
 */
public class StatsPeriodicWorker extends BaseWorker {

    /**
     * All four values are counts of the unit passed beside them: hours for the first three,
     * minutes for the backoff.
     */
    public static final long INITIAL_DELAY_INTERVAL = 6;
    public static final long FLEX_INTERVAL = 1;
    public static final long REPEAT_INTERVAL = 6;
    public static final long BACKOFF_INTERVAL = 30;

    public StatsPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * "SP_WORK_STATS": every 6 hours, the first after 6 hours.
     */
    public static void scheduleStats(Context context) {
        schedule(context, "SP_WORK_STATS", StatsPeriodicWorker.class, null,
                INITIAL_DELAY_INTERVAL, TimeUnit.HOURS,
                FLEX_INTERVAL, TimeUnit.HOURS,
                REPEAT_INTERVAL, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * "SP_WORK_STATS_ONE_TIME": once, now.
     */
    public static void scheduleStatsOneTime(Context context) {
        schedule(context, "SP_WORK_STATS_ONE_TIME", StatsPeriodicWorker.class, null,
                0, TimeUnit.HOURS, 0, TimeUnit.HOURS, 0, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    @Override
    public BaseTask task(FileChunk user, ResultCallback callback) {
        // Without a user there is nothing to fetch for, so no task is built.
        return user == null ? null : new LocationTask(user, callback);
    }

    @Override
    public Result failed() {
        // A failed fetch asks WorkManager to run it again, using the exponential backoff set at
        // scheduling time, which starts at 30 minutes.
        return new Result.Retry();
    }
}
