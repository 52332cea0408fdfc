/*
 * Follow-up step after the account editor saves. It removes LastPosition, sets the
 * KEY_IS_SAVE_ACCOUNTS flag, posts an UpdateAccountsEvent on the default EventBus and calls
 * ToastUtils.a. For modes 0, 2 and 3 it also logs analytics, checks the rate condition and opens
 * PreviewActivity with the accounts as JSON. It then posts the finish; other modes finish at once.
 */
package app.ui.callback;

import android.content.Context;
import android.content.Intent;

import app.data.DataStore;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;
import com.dalreno.shouzhang.ui.activity.TemplateActivity;

import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;

/**
 * Runs after the accounts have been saved.
 */
public final class EditAccountsSaveTask implements Runnable {
    public final EditAccountsActivity activity;

    public EditAccountsSaveTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EditAccountsActivity activity = this.activity;
        activity.getSharedPreferences("", Context.MODE_PRIVATE).edit().remove("LastPosition").apply();
        // The flag is written only while it is still false, so later saves skip the write.
        if (!DataStore.prefs().preferences.getBoolean("KEY_IS_SAVE_ACCOUNTS", false)) {
            DataStore.putBoolean("KEY_IS_SAVE_ACCOUNTS", true);
        }
        EventBus.getDefault().post(new UpdateAccountsEvent(activity.accounts));
        ToastUtils.a("保存成功");
        int mode = activity.mode;
        if (mode == 0 || mode == 3 || mode == 2) {
            HashMap<String, Object> params = new HashMap<>();
            // Mode 3 reports the activity's title, while modes 0 and 2 report a fixed
            // blank-template label.
            params.put("title", activity.mode == 3 ? activity.title : "空白模板");
            activity.analytics.onEvent("um_event_account_from_temp_count", params);
            activity.analytics.onEvent("um_event_save_note");
            activity.checkRateCondition("rate_condition_save_note_success");
            Intent intent = new Intent(activity.self, PreviewActivity.class);
            intent.putExtra("extra_accounts_data", DataStore.gson().toJson(activity.accounts));
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            PayResultActivity.b_2.M(TemplateActivity.class);
            // Finishing is posted to the main handler, so it runs after this run returns rather
            // than straight after the preview is started.
            InitApp.mainHandler.post(() -> activity.finish());
        } else {
            activity.finish();
        }
    }
}
