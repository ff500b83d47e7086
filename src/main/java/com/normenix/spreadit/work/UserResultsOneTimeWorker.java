/*
 * Uploads the user's results summary to the server once, as a WorkManager worker whose future is
 * completed from callbacks rather than returned directly. startWork injects dependencies and opens
 * the preferences, then CallbackToFutureAdapter passes a completer to Resolver, which runs
 * ResolveTask on the background executor. ResolveTask builds a ResultChunk from the user summary
 * and either sends it at once or connects first and waits in ResultListener for a connection
 * state. The send happens only while the ACCEPTED_TERMS preference is true; otherwise the work
 * ends as Success.
 */
package com.normenix.spreadit.work;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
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

public class UserResultsOneTimeWorker extends BaseWorker {

    public UserResultsOneTimeWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Keep
    public static final long BACKOFF_INTERVAL = 2;

    /**
     * The reply arrives later through callback, which is what completes the worker's future.
     */
    public static void processResults(UserResultsOneTimeWorker worker, ResultChunk chunk, ResultCallback callback) {
        new ResultsRequest(chunk,
                callback).send();
    }

    /**
     * inject(this) runs before Resolver exists, so dataSource, connectionManager and taskRunner
     * are only read after injection. The returned future stays pending until some completer.set
     * call runs.
     */
    @NonNull
    @Override
    public ListenableFuture<ListenableWorker.Result> startWork() {
        ((AppComponent) Spreadit.component).inject(this);

        // The "ACCEPTED_TERMS" flag is read from this file, so it must be written under the same
        // name.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE);

        return CallbackToFutureAdapter.getFuture(new Resolver(this, prefs));
    }

    /**
     * Keeps the worker and preferences so the nested task and listener can reach them.
     */
    class Resolver implements CallbackToFutureAdapter.Resolver<ListenableWorker.Result> {
        public Resolver(UserResultsOneTimeWorker worker, SharedPreferences prefs) {
            this.worker = worker;
            this.prefs = prefs;
        }

        class ResolveTask implements Runnable {
            ResolveTask(CallbackToFutureAdapter.Completer completer, ResultCallback callback) {
                this.completer = completer;
                this.callback = callback;
            }

            /**
             * Registered only when no connection was open at the time ResolveTask ran, and carries
             * the chunk built there.
             */
            class ResultListener implements ConnectionListener {
                ResultListener(ResultChunk chunk) {
                    this.chunk = chunk;
                }

                @Override
                public void onStatusChanged(int state) {
                    // States 3 and 2 both fall through to removeListener, so later state changes
                    // from the connection manager cannot touch this completer again.
                    switch (state) {
                        case 3:
                            completer.set(new ListenableWorker.Result.Failure());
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
                // The chunk comes from the user summary, not from the pending rows counted above;
                // a null chunk means there is nothing to send.
                ResultChunk nextChunk = ResultChunk.of(worker.dataSource.userDao().getSummary());

                if (nextChunk == null) {
                    completer.set(new ListenableWorker.Result.Failure());
                    return;
                }

                // When not connected, run returns with the future still pending, and
                // ResultListener makes the decision later.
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
             * Shared with the callback and the listener; whichever calls set first decides the
             * result, because later set calls on a completed Completer return false.
             */
            private final CallbackToFutureAdapter.Completer completer;
            private final ResultCallback callback;
        }

        @Override
        public Object attachCompleter(@NonNull CallbackToFutureAdapter.Completer<ListenableWorker.Result> completer) {
            // Both send paths share this callback. An error reply ends the work as Failure, and
            // any other Message ends it as Success.
            ResultCallback callback = new ResultCallback() {
                @Override
                public void onResult(SettingsMessage message) {
                    completer.set(new ListenableWorker.Result.Failure());
                }

                @Override
                public void onResult(Message message) {
                    completer.set(new ListenableWorker.Result.Success());
                }
            };

            // Runs the DAO queries and connection calls on the background executor rather than on
            // the thread that called startWork. CallbackToFutureAdapter uses the returned object
            // only as a debug tag for the future.
            worker.taskRunner.backgroundExecutor.execute(new ResolveTask(completer, callback));
            return callback;
        }

        private final UserResultsOneTimeWorker worker;
        private final SharedPreferences prefs;
    }

}
