package app.ui.callback;

import app.data.DataStore;

import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.TaskResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import app.accounts.dialog.LoadingDialog;
import app.base.UserInfoManager;

import e.g_2;
import e.k0;

import java.io.IOException;
import org.greenrobot.eventbus.EventBus;

public class DeleteUserResponseCallback implements g_2 {

    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;

    public DeleteUserResponseCallback(PersonalCenterActivity personalCenterActivity, LoadingDialog loadingDialog) {
        this.activity = personalCenterActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailure(e.f_2 call, IOException iOException) {
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(e.f_2 call, k0 response) {
        TaskResult taskResult = DataStore.getGson().fromJson(response.h.string(), TaskResult.class);
        if (taskResult.isSuccessful()) {
            this.dialog.dismiss();
            DataStore.getInstance().prefs.edit().remove("KEY_USER_ID").commit();
            DataStore.putBoolean("KEY_DELETE_USER", true);
            UserInfoRT userInfo = UserInfoManager.getUserInfo();
            userInfo.clear();
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            AccountsTable.deleteAllAccountsData();
            EventBus.getDefault().post(new UpdateAccountsEvent());
            this.activity.finish();
            return;
        }
        taskResult.handleStatusCode();
        this.dialog.dismiss();
    }
}
