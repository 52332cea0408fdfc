/*
 * Handles the response to a VIP task request: a successful TaskResult starts a user info query,
 * whose handler runs a VipCheckTask on the main thread with the loading dialog. Failures,
 * unsuccessful results and missing bodies all dismiss the dialog here, so only the success path
 * leaves it open and hands it on to VipCheckTask.
 */
package app.ui.callback;

import app.accounts.dialog.LoadingDialog;
import app.base.UserInfoManager;
import app.data.DataStore;
import app.media.UserInfoHandler;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import e.f_2;
import e.g_2;
import e.k0;
import e.l0;

import java.io.IOException;

public class VipInfoTaskCallback implements g_2 {

    public final VipInfoActivity activity;

    private final LoadingDialog dialog;

    public VipInfoTaskCallback(VipInfoActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(f_2 call, IOException e) {
        dialog.dismiss();
    }

    @Override
    public void onResponse(f_2 call, k0 response) {
        l0 body = response.h;
        if (body != null) {
            TaskResult result = DataStore.getGson().fromJson(body.string(), TaskResult.class);
            if (result.isSuccessful()) {
                UserInfoManager.queryUserInfo(activity.self, new SyncActionHandler(this) {
                    @Override
                    public void handle(UserInfoRT rt) {
                        // Inside the anonymous handler, this is the SyncActionHandler rather than
                        // VipInfoTaskCallback, so VipCheckTask receives the handler and the
                        // dialog.
                        InitApp.runOnMainThread(new VipCheckTask(this, dialog));
                    }
                });
            } else {
                dialog.dismiss();
                result.handleStatusCode();
            }
        } else {
            dialog.dismiss();
            ToastUtils.a("网络异常");
        }
    }
}
