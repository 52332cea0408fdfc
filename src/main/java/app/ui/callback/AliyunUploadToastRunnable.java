/*
 * Shows a short toast saying whether an upload succeeded. AliyunUploadCallback creates it with the
 * result flag and runs it on the UI thread.
 */
package app.ui.callback;

import android.widget.Toast;

import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

public final class AliyunUploadToastRunnable implements Runnable {
    public final AliyunDemoActivity activity;
    public final boolean success;

    public AliyunUploadToastRunnable(AliyunDemoActivity aliyunDemoActivity, boolean z) {
        this.activity = aliyunDemoActivity;
        this.success = z;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, "uploadFile success: " + this.success, Toast.LENGTH_SHORT).show();
    }
}
