/*
 * Runs Runnables on one shared cached thread pool. The static execute only hands a task to the
 * pool. The instance execute runs task on a pool thread, then posts to the main looper, where it
 * dismisses the dialog (if there is one) and runs done. done runs only after task returns
 * normally; if task throws, the post is never made.
 */
package app.media;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread; a task made with a follow-up then runs that on the main thread,
 * after closing its dialog if it has one.
 */
public class AsyncExecutor {
    /**
     * A cached pool creates threads on demand and reuses idle ones, so concurrent tasks do not
     * queue behind each other.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    public final Runnable task;
    public final Runnable done;
    public final Dialog dialog;

    public AsyncExecutor(Runnable task, Runnable done, Dialog dialog) {
        this.task = task;
        this.done = done;
        this.dialog = dialog;
    }

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public void execute() {
        POOL.execute(() -> {
            task.run();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                done.run();
            });
        });
    }
}
