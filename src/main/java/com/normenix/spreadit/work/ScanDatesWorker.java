/*
 * Runs under three unique names that share this class: a six-hourly fetch, a one-time fetch now,
 * and a one-time confirmation that carries RECEIVED_AT. task picks ContactTask when RECEIVED_AT is
 * set and ScanTask otherwise, and a ScanTask reply with dates queues the confirmation run.
 */
package com.normenix.spreadit.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import app.cache.model.FileChunk;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import app.sync.task.ContactTask;
import app.sync.task.ScanTask;
import protocol.message.Message;
import protocol.message.settings.SettingsMessage;
import protocol.message.tiny.TimestampListMessage;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the dates of the user's scans that are contacts; MessageTask marks those scans. When
 * dates arrived, a follow-up run tells the server they were received.
 */
public class ScanDatesWorker extends BaseWorker {

    /**
     * Input key for the confirmation run; 0, the default when the key is absent, means a plain
     * fetch.
     */
    public static final String RECEIVED_AT = "RECEIVED_AT";
    public static final long INITIAL_DELAY_INTERVAL = 6;
    public static final long FLEX_INTERVAL = 1;
    public static final long REPEAT_INTERVAL = 6;
    public static final long BACKOFF_INTERVAL = 30;

    public ScanDatesWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * "SP_WORK_SCAN_DATES": every 6 hours, the first after 6 hours.
     */
    public static void scheduleScanDates(Context context) {
        schedule(context, "SP_WORK_SCAN_DATES", ScanDatesWorker.class, null,
                INITIAL_DELAY_INTERVAL, TimeUnit.HOURS,
                FLEX_INTERVAL, TimeUnit.HOURS,
                REPEAT_INTERVAL, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * "SP_WORK_SCAN_DATES_ONE_TIME": once, now.
     */
    public static void schedule(Context context) {
        // A repeat of 0 makes this a one-time request, and its own name keeps it apart from the
        // periodic schedule.
        schedule(context, "SP_WORK_SCAN_DATES_ONE_TIME", ScanDatesWorker.class, null,
                0, TimeUnit.HOURS, 0, TimeUnit.HOURS, 0, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * "SP_WORK_SCAN_DATES_RECEIVED_ONE_TIME": once, now, telling the server the dates arrived
     * at receivedAt.
     */
    public static void scheduleReceived(Context context, long receivedAt) {
        // receivedAt travels as input data under RECEIVED_AT, which task reads back to choose
        // ContactTask.
        schedule(context, "SP_WORK_SCAN_DATES_RECEIVED_ONE_TIME", ScanDatesWorker.class,
                new Data.Builder().putLong(RECEIVED_AT, receivedAt).build(),
                0, TimeUnit.HOURS, 0, TimeUnit.HOURS, 0, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    @Override
    public BaseTask task(FileChunk user, ResultCallback callback) {
        // Without a user row no task is built, and BaseWorker ends the run through failed(), which
        // is Retry.
        if (user == null) {
            return null;
        }
        long receivedAt = getInputData().getLong(RECEIVED_AT, 0);
        if (receivedAt != 0) {
            return new ContactTask(user, receivedAt, callback);
        }
        return new ScanTask(user, new ResultCallback() {
            @Override
            public void onResult(Message message) {
                // A ScanTask reply must be a TimestampListMessage, or the cast throws
                // ClassCastException. For example, three dates queue a confirmation run stamped
                // with the current time; an empty list queues nothing.
                if (!((TimestampListMessage) message).timestamps.isEmpty()) {
                    scheduleReceived(getApplicationContext(), System.currentTimeMillis());
                }
                // Forwarding to BaseWorker's callback is what completes the work; without it the
                // future would never be set.
                callback.onResult(message);
            }

            @Override
            public void onResult(SettingsMessage message) {
                callback.onResult(message);
            }
        });
    }

    @Override
    public Result failed() {
        return new Result.Retry();
    }
}
