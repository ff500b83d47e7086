/*
 * Turns a scheduled scan id into an upload task. scheduleScan enqueues the work under a per-scan
 * name and passes the id as input data. When the work runs, task() looks the scan row up and wraps
 * it in an ExposureKeyTask. A row that is missing or no longer at status 0 yields no task.
 */
package com.normenix.spreadit.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.cache.model.ContentBlob;
import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import app.sync.task.ExposureKeyTask;

import java.util.concurrent.TimeUnit;

/**
 * Uploads one location scan; the reply marks its row as uploaded. A failed upload is scheduled
 * again by WorkRescheduler with the next status reply.
 */
public class ScanLocationWorker extends BaseWorker {

    /**
     * Input-data key for the scan row id; task() reads it back with a default of 0.
     */
    public static final String SCAN_ID = "SCAN_ID";
    public static final long BACKOFF_INTERVAL = 30;

    public ScanLocationWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * One work name per scan, so scan 42 is enqueued as SP_WORK_SCAN_42 and two scans never share
     * a name.
     */
    public static String scanWorkName(long scanId) {
        return "SP_WORK_SCAN_" + scanId;
    }

    public static void scheduleScan(Context context, long scanId) {
        // The all-zero timing matches scheduleStatsOneTime, which is documented as running once,
        // now; a failure backs off exponentially from 30 minutes.
        schedule(context, scanWorkName(scanId), ScanLocationWorker.class,
                new Data.Builder().putLong(SCAN_ID, scanId).build(),
                0, TimeUnit.HOURS, 0, TimeUnit.HOURS, 0, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    @Override
    public BaseTask task(FileChunk user, ResultCallback callback) {
        if (user == null) {
            return null;
        }
        ContentBlob scan = dataSource.locationScanDao().getById(getInputData().getLong(SCAN_ID, 0));
        // A scan already uploaded, or gone, has nothing left to send.
        return scan == null || scan.status != 0 ? null : new ExposureKeyTask(user, scan, callback);
    }
}
