/*
 * Turns a scheduled result id into a registration task. scheduleResult enqueues work named after
 * the id and carries the id as input data. task() loads that user_result row through a raw query
 * and wraps it in a KeyTask. A row that is missing or no longer at status 0 yields no task.
 */
package com.normenix.spreadit.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.cache.model.FileChunk;
import app.cache.model.MetaRecord;
import app.data.dao.UserResultDaoImpl;
import app.data.dao.UserResultListCallable;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import app.sync.task.KeyTask;

import androidx.room.RoomSQLiteQuery;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Registers one scanned test with the server; the reply marks its row as uploaded. A failed
 * upload is scheduled again by WorkRescheduler with the next status reply.
 */
public class UserResultWorker extends BaseWorker {

    /**
     * Input-data key for the user_result row id; a missing key reads back as 0.
     */
    public static final String RESULT_ID = "RESULT_ID";
    public static final long BACKOFF_INTERVAL = 30;

    public UserResultWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Result 7 is enqueued as SP_WORK_RESULT_7, so each result has its own work name.
     */
    public static String resultWorkName(long resultId) {
        return "SP_WORK_RESULT_" + resultId;
    }

    public static void scheduleResult(Context context, long resultId) {
        schedule(context, resultWorkName(resultId), UserResultWorker.class,
                new Data.Builder().putLong(RESULT_ID, resultId).build(),
                0, TimeUnit.HOURS, 0, TimeUnit.HOURS, 0, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    @Override
    public BaseTask task(FileChunk user, ResultCallback callback) {
        if (user == null) {
            return null;
        }
        // The query has one bind slot, filled on the next line with the id from the input data.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM user_result WHERE ID = ?", 1);
        query.bindLong(1, getInputData().getLong(RESULT_ID, 0));
        // The callable runs directly on the worker's thread rather than through LiveData or an
        // executor; only the first row returned is used.
        List<MetaRecord> rows = new UserResultListCallable((UserResultDaoImpl) dataSource.userResultDao(), query).call();
        // A test already uploaded, or gone, has nothing left to send.
        return rows.isEmpty() || rows.get(0).status != 0 ? null : new KeyTask(user, rows.get(0), callback);
    }
}
