/*
 * Handles the reply to an account-deletion request. On success it removes the stored user id, sets
 * the KEY_DELETE_USER flag, clears the cached user info and deletes all local accounts data. It
 * then posts update events for both and closes the personal center screen. Otherwise it handles
 * the status code and only closes the loading dialog.
 */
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

import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import org.greenrobot.eventbus.EventBus;

public class DeleteUserResponseCallback implements Callback {

    public final PersonalCenterActivity activity;
    public final LoadingDialog dialog;

    public DeleteUserResponseCallback(PersonalCenterActivity personalCenterActivity, LoadingDialog loadingDialog) {
        this.activity = personalCenterActivity;
        this.dialog = loadingDialog;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException iOException) {
        this.dialog.dismiss();
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        TaskResult taskResult = DataStore.getGson().fromJson(response.body().string(), TaskResult.class);
        if (taskResult.isSuccessful()) {
            this.dialog.dismiss();
            // commit writes synchronously, so the id is already removed before the events below
            // are handled.
            DataStore.getInstance().prefs.edit().remove("KEY_USER_ID").commit();
            DataStore.putBoolean("KEY_DELETE_USER", true);
            UserInfoRT userInfo = UserInfoManager.getUserInfo();
            userInfo.clear();
            // The same UserInfoRT object is cleared and then sent in the event, so subscribers
            // receive the emptied state.
            EventBus.getDefault().post(new UpdateUserInfoEvent(userInfo));
            AccountsTable.deleteAllAccountsData();
            // Accounts data is deleted before UpdateAccountsEvent is posted, so subscribers that
            // reload find nothing left.
            EventBus.getDefault().post(new UpdateAccountsEvent());
            this.activity.finish();
            return;
        }
        taskResult.handleStatusCode();
        this.dialog.dismiss();
    }
}
