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

import e.g_2;
import e.k0;

import java.io.IOException;
import org.greenrobot.eventbus.EventBus;

public class LogoutResponseCallback implements g_2 {

    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;
    public final ConfirmDialog task;

    public LogoutResponseCallback(PersonalCenterActivity personalCenterActivity, LoadingDialog loadingDialog, ConfirmDialog confirmDialog) {
        this.activity = personalCenterActivity;
        this.dialog = loadingDialog;
        this.task = confirmDialog;
    }

    @Override
    public void onFailure(e.f_2 call, IOException iOException) {
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(e.f_2 call, k0 response) {
        TaskResult taskResult = DataStore.getGson().fromJson(response.h.string(), TaskResult.class);
        if (taskResult.isSuccessful()) {
            this.task.dismiss();
            this.dialog.dismiss();
            UserInfoRT userInfo = UserInfoManager.getUserInfo();
            userInfo.setLogin(false);
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            DataStore.putBoolean("KEY_LOGOUT_USER", true);
            InitApp.runOnMainThread(new PersonalCenterPreCheckRunnable(this));
            return;
        }
        taskResult.handleStatusCode();
        this.dialog.dismiss();
    }
}
