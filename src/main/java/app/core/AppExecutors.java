package app.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {
    public Executor diskIoExecutor = null;
    public Executor mainExecutor = null;

    public AppExecutors() {
        // A single thread, so disk tasks run one at a time in submission order.
        diskIoExecutor = Executors.newSingleThreadExecutor();
        Executors.newFixedThreadPool(3);
        mainExecutor = new MainThreadExecutor();
    }

    public static class MainThreadExecutor implements Executor {
        public Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            // Commands run on the main thread, after any messages already queued there.
            handler.post(command);
        }
    }
}
