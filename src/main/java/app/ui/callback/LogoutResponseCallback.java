/*
 * Handles the reply to a logout request. On success it closes both the confirm dialog and the
 * loading dialog, marks the cached user as logged out and broadcasts the change. It also sets the
 * KEY_LOGOUT_USER flag and schedules PersonalCenterPreCheckRunnable on the main thread. On any
 * other result it handles the status code and closes only the loading dialog.
 */
package app.ui.callback;

import app.accounts.dialog.ConfirmDialog;
import app.accounts.dialog.LoadingDialog;
import app.base.UserInfoManager;

import app.data.DataStore;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import org.greenrobot.eventbus.EventBus;

public class LogoutResponseCallback implements Callback {

    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;
    public final ConfirmDialog task;

    public LogoutResponseCallback(PersonalCenterActivity personalCenterActivity, LoadingDialog loadingDialog, ConfirmDialog confirmDialog) {
        this.activity = personalCenterActivity;
        this.dialog = loadingDialog;
        this.task = confirmDialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        // A transport failure closes only the loading dialog and leaves the confirm dialog open.
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        TaskResult taskResult = DataStore.getGson().fromJson(response.body().string(), TaskResult.class);
        if (taskResult.isSuccessful()) {
            this.task.dismiss();
            this.dialog.dismiss();
            UserInfoRT userInfo = UserInfoManager.getUserInfo();
            userInfo.setLogin(false);
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            DataStore.putBoolean("KEY_LOGOUT_USER", true);
            // The next step is posted to the main thread because onResponse runs on an OkHttp
            // worker thread.
            InitApp.runOnMainThread(new PersonalCenterPreCheckRunnable(this));
            return;
        }
        // When the logout is rejected, the confirm dialog stays open and the user state is left
        // untouched.
        taskResult.handleStatusCode();
        this.dialog.dismiss();
    }
}
