/*
 * Forwards a success flag to the demo activity's UI thread inside an AliyunDownloadToastRunnable,
 * so it is handled there whatever thread reported it.
 */
package app.ui.callback;

import app.oss.ResultListener;

import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

public final class AliyunDemoPermissionCallback implements ResultListener {

    public final AliyunDemoActivity activity;

    public AliyunDemoPermissionCallback(AliyunDemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success) {
        activity.runOnUiThread(new AliyunDownloadToastRunnable(activity, success));
    }
}
