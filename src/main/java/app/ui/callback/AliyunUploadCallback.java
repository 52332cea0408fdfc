/*
 * Receives an upload result and reposts it through the activity's runOnUiThread as an
 * AliyunUploadToastRunnable, so the toast is shown on the UI thread.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

import app.oss.ResultCallback;

public final class AliyunUploadCallback implements ResultCallback {
    public final AliyunDemoActivity activity;

    public AliyunUploadCallback(AliyunDemoActivity aliyunDemoActivity) {
        this.activity = aliyunDemoActivity;
    }

    @Override
    public final void onResult(boolean z) {
        activity.runOnUiThread(new AliyunUploadToastRunnable(activity, z));
    }
}
