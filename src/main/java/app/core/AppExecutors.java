/*
 * Creates three executors per instance: a single-thread executor for disk work, a fixed pool of
 * three threads for background work, and one that hands each task to a Handler on the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public Executor diskIO = null;
    public Executor uiExecutor = null;
    public Executor backgroundExecutor = null;

    public AppExecutors() {
        diskIO = Executors.newSingleThreadExecutor();
        backgroundExecutor = Executors.newFixedThreadPool(3);
        uiExecutor = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Posting queues the task on the main thread, so it runs later even when execute is
            // called from the main thread.
            handler.post(command);
        }
    }
}
