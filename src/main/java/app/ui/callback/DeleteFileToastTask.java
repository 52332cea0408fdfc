/*
 * Shows a short toast on the demo activity saying whether a file deletion succeeded; as a Runnable
 * it can be posted to the UI thread by its caller.
 */
package app.ui.callback;

import android.widget.Toast;

import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

public final class DeleteFileToastTask implements Runnable {

    public final AliyunDemoActivity activity;
    public final boolean success;

    public DeleteFileToastTask(AliyunDemoActivity activity, boolean success) {
        this.activity = activity;
        this.success = success;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "deleteFile success: " + success, Toast.LENGTH_SHORT).show();
    }
}
