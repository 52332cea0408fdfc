/*
 * Validates a registration tap on the registration screen and submits it. The privacy box is
 * checked first, then the phone number, the password and, unless the screen came through the
 * password-login path, the SMS code. The form and device fields are then posted to the account
 * service's login endpoint through an OkHttp callback, with a loading dialog shown for the request
 * and dismissed in each branch of that callback. On success the returned identity is saved in
 * DataStore, login and user-info events go out on EventBus, the next step is chosen from the
 * activity's from* flags, and the activity finishes. Status 422 reveals the SMS code view instead.
 */
package app.ui.callback;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.accounts.dialog.LoadingDialog;
import app.data.DataStore;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.util.StringUtils;

import com.alipay.sdk.app.PayResultActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.LoginEvent;
import com.dalreno.shouzhang.data.events.UpdateUserInfoEvent;
import com.dalreno.shouzhang.data.model.LoginResult;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.LoginRegisterActivity;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.HashMap;

/**
 * Click handler with no state of its own; it reads the input and the from* flags from the activity
 * on every tap and finishes that activity after a success.
 */
public class RegisterClickListener implements View.OnClickListener {

    private final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The privacy box is checked before any field, so a missing phone number or password is
        // not reported until the box is ticked.
        if (!activity.privacyCheckBox.isChecked()) {
            ToastUtils.a("请勾选《服务条款》和《隐私政策》");
            return;
        }
        // The phone number comes from the activity's tempPhoneNum rather than an edit field, so it
        // must already be set when the tap happens.
        String phoneNum = activity.tempPhoneNum;
        String password = StringUtils.getText(activity.passwordEdit);
        String smsCode = null;
        if (TextUtils.isEmpty(phoneNum)){
            ToastUtils.a("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(password)){
            ToastUtils.a("请输入密码");
            return;
        }
        // The analytics event fires after the phone and password checks but before the SMS code
        // check, so a tap rejected only for a missing code is still counted.
        activity.analytics.onEvent("um_event_sign_up_from_account_count");
        b.c.a.b.n.a_2 deviceInfo = b.c.a.b.n.a();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("package_name", activity.getPackageName());
        dataMap.put("phone_num", activity.tempPhoneNum);
        // Only the encrypted form of the password goes into the request.
        dataMap.put("password", DataStore.encrypt(password));
        // Sends an empty string until a device UUID has been stored; a successful response
        // overwrites this key with the server's value.
        dataMap.put("device_uuid", DataStore.getInstance().prefs.getString("KEY_DEVICE_UUID", ""));
        dataMap.put("device_platform", deviceInfo.a);
        String model = Build.MODEL;
        // Trims the model and then removes all whitespace, so "Pixel 7 Pro" is sent as
        // "Pixel7Pro"; a null model is sent as an empty string.
        dataMap.put("device_model", model != null ? model.trim().replaceAll("\\s*", "") : "");
        // When fromLoginPass is set, no SMS code is needed; the 422 branch clears this flag, so
        // the next tap requires a code.
        if (!activity.fromLoginPass) {
            smsCode = StringUtils.getText(activity.smsCodeEdit);
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.a("请输入短信验证码");
                return;
            }
            dataMap.put("verify_code", smsCode);
        }

        final LoadingDialog dialog = new LoadingDialog(activity.self);
        dialog.show();
        HttpClient.SingletonHolder.instance.enqueuePost("https://account.service.example/api/user/login/", dataMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure only closes the dialog and shows nothing, leaving the user
                // free to tap again.
                dialog.dismiss();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                ResponseBody body = response.body();
                if (body != null) {
                    // body.string() consumes the response body, so it is read exactly once here.
                    LoginResult loginResult = DataStore.getGson().fromJson(body.string(), LoginResult.class);
                    if (loginResult.isSuccessful()) {
                        // Replaces the stored device UUID with the server's value for later
                        // requests, stores the user id, clears the delete and logout flags and
                        // records login type 0.
                        DataStore.putString("KEY_DEVICE_UUID", loginResult.getDeviceUuid());
                        DataStore.putLong("KEY_USER_ID", loginResult.getUserId());
                        DataStore.putBoolean("KEY_DELETE_USER", false);
                        DataStore.putBoolean("KEY_LOGOUT_USER", false);
                        DataStore.putInt("KEY_LAST_LOGIN_TYPE", 0);
                        EventBus.getDefault().post(new LoginEvent());
                        EventBus.getDefault().post(new UpdateUserInfoEvent(new UserInfoRT(loginResult)));
                        MediaUtils.trackFirstRegister(activity.self);
                        dialog.dismiss();
                        // fromDelete opens MainActivity. Otherwise the first true flag picks the
                        // event code, in the order fromSync 3, fromVip 4, fromCenter 5, fromTips
                        // 1, and 0 when none is set; with both fromSync and fromVip true, 3 is
                        // sent.
                        if (activity.fromDelete) {
                            Intent intent = new Intent(activity.self, MainActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        }else{
                            if(activity.fromSync) {
                                EventBus.getDefault().post(new CallBackDialogLoginEvent(3));
                            } else if(activity.fromVip){
                                EventBus.getDefault().post(new CallBackDialogLoginEvent(4));
                            } else if(activity.fromCenter){
                                EventBus.getDefault().post(new CallBackDialogLoginEvent(5));
                            } else if(activity.fromTips){
                                EventBus.getDefault().post(new CallBackDialogLoginEvent(1));
                            } else {
                                EventBus.getDefault().post(new CallBackDialogLoginEvent(0));
                            }
                        }
                        PayResultActivity.b_2.M(LoginRegisterActivity.class);
                        // finish is posted through InitApp.mainHandler, so it runs on that
                        // handler's thread rather than on the callback's.
                        final RegisterActivity finishing = activity;
                        Runnable runnable = () ->finishing.finish();
                        InitApp.mainHandler.post(runnable);
                    } else if (loginResult.getStatusCode() == 422) {
                        dialog.dismiss();
                        loginResult.handleStatusCode();
                        // ask for the SMS verification code
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.fromLoginPass = false;
                                activity.verifyCodeView.setVisibility(View.VISIBLE);
                            }
                        });

                    } else {
                        // Other status codes are left to handleStatusCode, and the activity stays
                        // open for another try.
                        dialog.dismiss();
                        loginResult.handleStatusCode();
                    }
                } else {
                    dialog.dismiss();
                    ToastUtils.a("网络异常");
                }
            }
        });
    }
}
