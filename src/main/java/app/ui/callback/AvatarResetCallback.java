/*
 * Receives the HTTP result of an avatar reset request and mirrors the change handler's flow. The
 * loading dialog is dismissed first in both callbacks. On a successful TaskResult the reset is
 * confirmed, the avatar dialog is closed and user info is fetched again before the personal centre
 * page refreshes. An unsuccessful result is passed to handleStatusCode with the network-error text
 * as fallback.
 */
package app.ui.callback;

import app.data.DataStore;

import app.accounts.dialog.LoadingDialog;
import app.base.UserInfoManager;
import app.media.UserInfoHandler;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.data.model.AbstractBaseData;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;

public class AvatarResetCallback implements Callback {

    public final PersonalCenterActivity activity;
    public final PersonalCenterActivity.UpdateHeadImgDialog avatarDialog;
    public final LoadingDialog loadingDialog;

    public AvatarResetCallback(PersonalCenterActivity activity, LoadingDialog l, PersonalCenterActivity.UpdateHeadImgDialog d) {
        this.activity = activity;
        loadingDialog = l;
        avatarDialog = d;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failure of the call itself only closes the loading dialog, leaving the avatar dialog
        // open for another attempt.
        loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        loadingDialog.dismiss();
        ResponseBody body = response.body();
        if (body != null) {
            // string() consumes the response body, so it is read once here and only the parsed
            // result is used afterwards.
            String json = body.string();

            AbstractBaseData rt = DataStore.getInstance().fromJson(json, TaskResult.class);

            if (rt.isSuccessful()) {
                ToastUtils.a("头像重置成功");
                avatarDialog.dismiss();

                // 重新查询
                UserInfoManager.queryUserInfo(activity.self, new UserInfoHandler() {
                    @Override
                    public void handle(UserInfoRT rt) {
                        activity.refreshInfo();
                    }
                });
            } else rt.handleStatusCode("网络异常");
        } else ToastUtils.a("网络异常");
    }
}
