/*
 * Queries the current user's info for the VIP screen. When the handler is called back, it posts a
 * VipStatusTask carrying the loading dialog to the main thread.
 */
package app.ui.callback;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import app.accounts.dialog.LoadingDialog;
import app.base.UserInfoManager;
import app.media.UserInfoHandler;

public class VipInfoLoadRunnable implements Runnable {
    public final VipInfoActivity activity;
    public final LoadingDialog dialog;

    public VipInfoLoadRunnable(VipInfoActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.dialog = loadingDialog;
    }

    @Override
    public void run() {
        UserInfoManager.queryUserInfo(this.activity.self, new VipActionHandler(this) {
            @Override
            public void handle(UserInfoRT userInfoRT) {
                // The qualified VipInfoLoadRunnable.this is needed because inside the anonymous
                // handler, plain this refers to the handler itself.
                InitApp.runOnMainThread(new VipStatusTask(this, VipInfoLoadRunnable.this.dialog));
            }
        });
    }
}
