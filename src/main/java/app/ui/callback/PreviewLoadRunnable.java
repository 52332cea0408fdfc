/*
 * Loads preview data for the activity's accounts by UUID through its image helper. Any Exception
 * is caught and logged as a load failure, so it does not escape run.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

import app.common.Logger;

public final class PreviewLoadRunnable implements Runnable {
    public final PreviewActivity activity;

    public PreviewLoadRunnable(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }

    @Override
    public final void run() {
        try {
            activity.imageHelper.load(activity.self, activity.accounts.getUUID());
        } catch (Exception e) {
            Logger.log(6, PreviewActivity.TAG, "加载手帐本数据失败");
        }
    }
}
