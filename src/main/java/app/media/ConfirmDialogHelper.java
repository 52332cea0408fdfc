/*
 * Wraps AsyncExecutor with a LoadingDialog: the dialog is shown on the calling thread before task
 * is submitted, and run is the same call under a second name.
 */
package app.media;

import androidx.appcompat.app.AppCompatActivity;

import app.accounts.dialog.LoadingDialog;

/**
 * Shows the loading dialog while the first task runs off the main thread, then closes it and runs
 * the second on the main thread.
 */
public class ConfirmDialogHelper {

    public static void show(AppCompatActivity activity, Runnable task, Runnable done) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.show();
        new AsyncExecutor(task, done, dialog).execute();
    }

    public static void run(AppCompatActivity activity, Runnable task, Runnable done) {
        show(activity, task, done);
    }
}
