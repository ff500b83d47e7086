/*
 * Uploads the user's results summary on a repeating WorkManager schedule, using the same connect,
 * terms-check and send path as UserResultsOneTimeWorker. enqueueWork registers the work under a
 * unique name with hour-based delay, flex and repeat values and a minute-based backoff. At run
 * time, startWork hands a completer to Resolver, and ResolveTask sends a chunk once a connection
 * exists and ACCEPTED_TERMS is true. Unlike the one-time worker, state 3 and SettingsMessage
 * replies end as Retry, so WorkManager runs the work again after the backoff.
 */
package com.normenix.spreadit.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.work.BackoffPolicy;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.normenix.spreadit.Spreadit;
import com.google.common.util.concurrent.ListenableFuture;

import protocol.message.Message;
import protocol.message.settings.SettingsMessage;
import app.di.AppComponent;
import app.core.base.net.ConnectionListener;
import app.net.ResultCallback;
import app.core.base.net.requests.ResultsRequest;
import app.core.base.storage.local.model.ResultChunk;

import java.util.concurrent.TimeUnit;

public class UserResultsPeriodicWorker extends BaseWorker {

    public UserResultsPeriodicWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * These numbers have meaning only with the units passed in enqueueWork: the backoff is in
     * minutes and the three scheduling values are in hours.
     */
    @Keep
    public static final long BACKOFF_INTERVAL = 30;
    @Keep
    public static final long INITIAL_DELAY_INTERVAL = 6;
    @Keep
    public static final long FLEX_INTERVAL = 1;
    @Keep
    public static final long REPEAT_INTERVAL = 6;

    /**
     * Passes schedule the unique name "SP_WORK_RESULTS", no input data, a 6 hour initial delay, a
     * 1 hour flex, a 6 hour repeat and exponential backoff starting at 30 minutes.
     */
    public static void enqueueWork(Context context) {
        schedule(context,
                "SP_WORK_RESULTS",
                UserResultsPeriodicWorker.class,
                null,
                INITIAL_DELAY_INTERVAL,TimeUnit.HOURS,
                FLEX_INTERVAL, TimeUnit.HOURS,
                REPEAT_INTERVAL, TimeUnit.HOURS,
                BackoffPolicy.EXPONENTIAL, BACKOFF_INTERVAL, TimeUnit.MINUTES);
    }

    /**
     * Sends the chunk; the ResultCallback it carries completes the future when the reply comes
     * back.
     */
    public static void processResults(UserResultsPeriodicWorker worker, ResultChunk chunk, ResultCallback callback) {
        new ResultsRequest(chunk,
                callback).send();
    }

    /**
     * Injection must come first, because ResolveTask reads dataSource, connectionManager and
     * taskRunner through the worker.
     */
    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        ((AppComponent) Spreadit.component).inject(this);

        // The "ACCEPTED_TERMS" flag must be written to this same file name.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        return CallbackToFutureAdapter.getFuture(new Resolver(this, prefs));
    }

    /**
     * Shares the worker and preferences with the nested task and listener.
     */
    class Resolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
        public Resolver(UserResultsPeriodicWorker worker, SharedPreferences prefs) {
            this.worker = worker;
            this.prefs = prefs;
        }

        class ResolveTask implements Runnable {
            ResolveTask(CallbackToFutureAdapter.Completer completer, ResultCallback callback) {
                this.completer = completer;
                this.callback = callback;
            }

            /**
             * Holds the chunk built in run until the connection manager reports a state.
             */
            class ResultListener implements ConnectionListener {
                ResultListener(ResultChunk chunk) {
                    this.chunk = chunk;
                }

                @Override
                public void onStatusChanged(int state) {
                    // State 3 asks WorkManager to retry using the exponential backoff from
                    // enqueueWork. State 2 either sends or ends as Success, depending on
                    // ACCEPTED_TERMS. Both of these states then remove the listener.
                    switch (state) {
                        case 3:
                            completer.set(new ListenableWorker.Result.Retry());
                            break;
                        case 2:
                            if(prefs.getBoolean("ACCEPTED_TERMS", false)) {
                                processResults(worker, chunk, callback);
                            }
                            else {
                                completer.set(new ListenableWorker.Result.Success());
                            }
                            break;
                        default:
                            // any other state keeps the listener registered
                            return;
                    }
                    worker.connectionManager.removeListener(this);
                }

                private final ResultChunk chunk;
            }

            @Override
            public void run() {
                if(worker.dataSource.userResultDao().countPending() == 0) {
                    completer.set(new ListenableWorker.Result.Success());
                }
                ResultChunk nextChunk = ResultChunk.of(worker.dataSource.userDao().getSummary());

                // A null chunk ends as Failure rather than Retry here. For periodic work, the next
                // period is still scheduled.
                if (nextChunk == null) {
                    completer.set(new ListenableWorker.Result.Failure());
                    return;
                }

                // connect starts the connection, and the listener handles the outcome
                // asynchronously, so run returns with the future pending.
                if (!worker.connectionManager.isConnected()) {
                    worker.connectionManager.connect();
                    ResultListener listener = new ResultListener(nextChunk);
                    worker.connectionManager.addListener(listener);
                }
                else if(prefs.getBoolean("ACCEPTED_TERMS", false)) {
                    processResults(worker, nextChunk, callback);
                }
                else {
                    completer.set(new ListenableWorker.Result.Success());
                }
            }


            /**
             * Shared by the task, the listener and the callback, and only the first set call on it
             * takes effect.
             */
            private final CallbackToFutureAdapter.Completer completer;
            private final ResultCallback callback;
        }

        @Override
        public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
            // Java chooses the overload from the argument's static type at the call site, so a
            // SettingsMessage reply passed as SettingsMessage leads to Retry, while any other
            // Message leads to Success.
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(SettingsMessage message) {
                    completer.set(new ListenableWorker.Result.Retry());
                }

                @Override
                public void onResult(Message message) {
                    completer.set(new ListenableWorker.Result.Success());
                }
            };

            // The returned callback serves CallbackToFutureAdapter only as a debug tag for the
            // future.
            worker.taskRunner.backgroundExecutor.execute(new ResolveTask(completer, callback));
            return callback;
        }

        private final UserResultsPeriodicWorker worker;
        private final SharedPreferences prefs;
    }

}
