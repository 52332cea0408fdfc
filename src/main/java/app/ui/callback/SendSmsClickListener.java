/*
 * Requests an SMS verification code for the phone number in activity.tempPhoneNum. An empty
 * number, or one that b.c.a.b.m.a rejects, ends the click with no request; a valid one is posted
 * with the package name behind a loading dialog that RegisterCodeCallback receives.
 */
package app.ui.callback;

import android.text.TextUtils;
import android.view.View;

import app.accounts.dialog.LoadingDialog;
import app.media.MediaUtils;
import app.net.HttpClient;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;

import java.util.HashMap;

public class SendSmsClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    public SendSmsClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The double-click guard runs before any validation, so a rapid second tap neither checks
        // the number nor posts.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        if (TextUtils.isEmpty(activity.tempPhoneNum)) {
            ToastUtils.a("请输入手机号");
        } else if (b.c.a.b.m.a(activity.tempPhoneNum)){
            String packageName = activity.getPackageName();
            HashMap<String, String> dataMap = new HashMap<>();
            dataMap.put("package_name", packageName);
            dataMap.put("phone_num", activity.tempPhoneNum);
            final LoadingDialog dialog = new LoadingDialog(activity.self);
            dialog.show();
            HttpClient.SingletonHolder.instance.enqueuePost("http://account.service.example/api/user/send_sms_verify_code/", dataMap, new RegisterCodeCallback(activity, dialog));
        }else {
            ToastUtils.a("请输入正确的手机号");
        }
    }
}
