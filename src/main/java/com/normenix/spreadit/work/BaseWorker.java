/*
 * Base of the sync workers. startWork injects the connection manager, database and executors, then
 * waits on a background thread until the connection is up; send then checks the terms flag, asks
 * the subclass for a task and submits it. The task's reply comes back through a ResultCallback
 * that completes the future: Success for a normal message, failed() for a SettingsMessage.
 */
package com.normenix.spreadit.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.BackoffPolicy;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkRequest;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.ListenableFuture;
import com.normenix.spreadit.Spreadit;
import com.normenix.spreadit.data.database.SpreaditDatabase;

import app.cache.model.FileChunk;
import app.core.AppExecutors;
import app.core.base.net.ConnectionListener;
import app.di.AppComponent;
import app.net.ConnectionManager;
import app.net.ResultCallback;
import app.sync.task.BaseTask;
import protocol.message.Message;
import protocol.message.settings.SettingsMessage;

import java.util.concurrent.TimeUnit;

/**
 * A worker that sends one request to the server. It follows the flow of the two results workers:
 * wait for the connection, send only with accepted terms, and end when the reply has been
 * applied. Those two override startWork with their own copy of the flow.
 */
public abstract class BaseWorker extends ListenableWorker {

    /**
     * Not set by the constructor; startWork calls inject(this) before anything uses these fields.
     */
    public ConnectionManager connectionManager;
    public SpreaditDatabase dataSource;
    public AppExecutors taskRunner;

    public BaseWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Enqueues workerClass under uniqueName unless unfinished work holds that name. A repeat of
     * 0 runs it once; otherwise it runs at the end of every period, which is inside any flex
     * window. After a Retry it waits backoff, doubled on each further retry (EXPONENTIAL).
     */
    public static void schedule(Context context, String uniqueName, Class<? extends ListenableWorker> workerClass,
                                Data input, long initialDelay, TimeUnit initialDelayUnit,
                                long flex, TimeUnit flexUnit, long repeat, TimeUnit repeatUnit,
                                BackoffPolicy backoffPolicy, long backoff, TimeUnit backoffUnit) {
        // Every duration becomes milliseconds here: HelloPeriodicWorker's one-hour repeat becomes
        // 3,600,000 and its 30-minute backoff 1,800,000. A null input becomes an empty Data, so
        // getInputData returns defaults such as 0.
        WorkRequest request = new WorkRequest(workerClass, input == null ? new Data.Builder().build() : input,
                initialDelayUnit.toMillis(initialDelay), repeatUnit.toMillis(repeat), backoffUnit.toMillis(backoff));
        WorkManagerImpl.getInstance(context).enqueueUniqueWork(uniqueName, request);
    }

    /**
     * The request to send for the user row (null before registration), or null when there is
     * nothing to send: then the work ends as Success, or without a user row as failed().
     */
    public BaseTask task(FileChunk user, ResultCallback callback) {
        // The base returns null, so a worker that does not override this ends as Success when a
        // user row exists and as failed() when it does not.
        return null;
    }

    /**
     * How a failed connection or an error reply ends the work: Failure, unless the worker retries.
     */
    public Result failed() {
        return new Result.Failure();
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        ((AppComponent) Spreadit.component).inject(this);
        // The flag is written by the terms screen into this file; without it the work ends as
        // Success, sending nothing, and the terms screen runs the hello again once it is set.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);
        // The future completes only through completer.set, called by the callback, the listener or
        // send, whichever finishes the run.
        return CallbackToFutureAdapter.getFuture(completer -> {
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(Message message) {
                    completer.set(new Result.Success());
                }

                @Override
                public void onResult(SettingsMessage message) {
                    completer.set(failed());
                }
            };
            // Both the connection check and send, which reads the database, run on the background
            // executor, away from the thread that called startWork.
            taskRunner.backgroundExecutor.execute(() -> {
                if (connectionManager.isConnected()) {
                    send(prefs, completer, callback);
                    return;
                }
                // Registered before connecting, so status 2 cannot pass unheard; ensureConnected
                // leaves a connection that another worker is opening alone.
                connectionManager.addListener(new ConnectionListener() {
                    @Override
                    public void onStatusChanged(int state) {
                        // Only statuses 2 and 3 are acted on; any other status keeps the listener
                        // registered for the next change.
                        if (state == 2) {
                            // Off the client thread that tells the status.
                            taskRunner.backgroundExecutor.execute(() -> send(prefs, completer, callback));
                        } else if (state == 3) {
                            completer.set(failed());
                        } else {
                            return;
                        }
                        connectionManager.removeListener(this);
                    }
                });
                connectionManager.ensureConnected();
            });
            // The returned value only labels the future; the completer is set later.
            return callback;
        });
    }

    private void send(SharedPreferences prefs, CallbackToFutureAdapter.Completer<Result> completer, ResultCallback callback) {
        // The flag is read at send time, not at start, so acceptance recorded while waiting for
        // the connection still counts.
        if (!prefs.getBoolean("ACCEPTED_TERMS", false)) {
            completer.set(new Result.Success());
            return;
        }
        FileChunk user = dataSource.userDao().getSummary();
        BaseTask task = task(user, callback);
        if (task != null) {
            // After submit, only the callback sets the result; send returns without touching the
            // completer.
            task.submit();
        } else {
            // For example, ScanDatesWorker with no user row returns a null task, so the run ends
            // as Retry through its failed().
            completer.set(user == null ? failed() : new Result.Success());
        }
    }
}
