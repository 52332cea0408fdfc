/*
 * Robolectric tests of sign-in, starting from MainActivity's user button, through UserInfoActivity
 * to its login dialog, and then through the phone pre-check into RegisterActivity or
 * LoginActivity. The inherited backend supplies SMS codes, and signUp creates the accounts a test
 * needs. reinstall wipes the local prefs, cookie and cached user, so the next login comes from
 * what the server sees as a new device. watchPasswords adds an OkHttp interceptor that records the
 * URL of every form request with a password field. stopWatching clears that client after each
 * test.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import account.callbacks.AppUtils;
import app.accounts.dialog.ConfirmDialog;
import app.base.UserInfoManager;
import app.data.DataStore;
import app.net.HttpClient;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.wxapi.WXEntryActivity;

import okhttp3.FormBody;

/** The old stack's sign-in from the user home: the phone check, registering with an SMS code, the password login, a forgotten password, WeChat. */
public class LoginActivityTest extends AppRun {
    /**
     * The user home opened by openLoginDialog; tests return to it to read the account name it
     * shows.
     */
    private UserInfoActivity home;

    /**
     * The user button on MainActivity opens the home screen, and tapping its title shows
     * loginDialog; settle lets the dialog come up before it is returned.
     */
    private Dialog openLoginDialog() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        home = start(UserInfoActivity.class, nextStarted());
        home.findViewById(R.id.user_title).performClick();
        settle();
        return home.loginDialog;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** The phone login's first step: the number, checked with the server. */
    private <T extends android.app.Activity> T checkPhone(Dialog login, String phone, Class<T> next) {
        // The caller names the screen the pre-check should lead to: RegisterActivity for an
        // unknown number, LoginActivity for a known one.
        login.findViewById(R.id.go_phone_login).performClick();
        LoginRegisterActivity check = start(LoginRegisterActivity.class, nextStarted());
        type(check, R.id.et_phone, phone);
        check.findViewById(R.id.btn_next).performClick();
        settle();
        return start(next, nextStarted());
    }

    /** The app is installed afresh: its data goes, the accounts stay on the server. */
    private void reinstall() {
        // Clearing all prefs also drops KEY_DEVICE_UUID, which LoginActivity sends as device_uuid.
        DataStore.getInstance().prefs.edit().clear().commit();
        // The empty cookie and the null cached user leave no session behind.
        AppUtils.setStringPref(RuntimeEnvironment.getApplication(), "key_cookie", "");
        UserInfoManager.userInfo = null;
    }

    /** The URLs of the requests that carry a password, as they go out. */
    private final Set<String> passwordUrls = new HashSet<>();

    private void watchPasswords() {
        HttpClient client = HttpClient.SingletonHolder.instance;
        // newBuilder keeps the existing client's settings and adds the interceptor; the result is
        // stored in the field that stopWatching clears.
        client.okHttpClient = client.getClient().newBuilder().addInterceptor(chain -> {
            // Only form bodies are inspected, so a password sent in any other body type is not
            // recorded.
            if (chain.request().body() instanceof FormBody) {
                FormBody form = (FormBody) chain.request().body();
                for (int i = 0; i < form.size(); i++) {
                    // The URL is added for each password field, and the set keeps one copy, so
                    // repeated logins to the same URL count once.
                    if (form.name(i).equals("password")) {
                        passwordUrls.add(chain.request().url().toString());
                    }
                }
            }
            // The request goes on unchanged; the interceptor only records it.
            return chain.proceed(chain.request());
        }).build();
    }

    @After
    public void stopWatching() {
        // Runs after every test and clears the field that held the interceptor client.
        HttpClient.SingletonHolder.instance.okHttpClient = null;
    }

    private String userName() {
        return ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString();
    }

    @Test
    public void aNewNumberRegistersWithItsSmsCodeAndTheUserHomeShowsIt() {
        RegisterActivity register = checkPhone(openLoginDialog(), "13800000001", RegisterActivity.class);
        register.findViewById(R.id.btn_get_sms).performClick();
        settle();
        // Types the code the backend issued for this number, as a user would after receiving the
        // SMS.
        type(register, R.id.et_sms_code, backend.smsCode("13800000001"));
        type(register, R.id.et_pwd, "secret1");
        ((CheckBox) register.findViewById(R.id.check_privacy)).setChecked(true);
        register.findViewById(R.id.register).performClick();
        settle();

        assertTrue(register.isFinishing());
        // Registering also closes the login dialog on the user home.
        assertFalse(home.loginDialog.isShowing());
        returnTo(home);
        assertEquals("账号：13800000001", userName());
    }

    @Test
    public void aPasswordLoginOnANewDeviceAsksForTheSmsCode() {
        signUp("13800000002", "secret2");
        // After the reinstall the same account logs in from what the server treats as a new
        // device.
        reinstall();

        LoginActivity login = checkPhone(openLoginDialog(), "13800000002", LoginActivity.class);
        View codeRow = login.findViewById(R.id.verify_code_view);
        // The pre-check passed the number, so the code row starts hidden and the first try sends
        // the password alone.
        assertEquals(View.GONE, codeRow.getVisibility());
        type(login, R.id.et_pwd, "secret2");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // The server asked for a code, so the row is now shown along with the toast.
        assertEquals(View.VISIBLE, codeRow.getVisibility());
        assertEquals("请输入短信验证码", ShadowToast.getTextOfLatestToast());

        login.findViewById(R.id.btn_get_sms).performClick();
        settle();
        type(login, R.id.et_sms_code, backend.smsCode("13800000002"));
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(login.isFinishing());
        returnTo(home);
        assertEquals("账号：13800000002", userName());
    }

    @Test
    public void aForgottenPasswordIsResetWithTheSmsCodeAndTheNewOneSignsIn() {
        watchPasswords();
        signUp("13800000004", "old-secret");
        reinstall();
        LoginActivity login = checkPhone(openLoginDialog(), "13800000004", LoginActivity.class);
        login.findViewById(R.id.forget_pwd).performClick();
        ForgetPwdActivity forget = start(ForgetPwdActivity.class, nextStarted());
        forget.getSmsButton.performClick();
        settle();
        type(forget, R.id.et_sms_code, backend.smsCode("13800000004"));
        type(forget, R.id.et_new_pwd, "new-secret");
        forget.resetButton.performClick();
        settle();
        assertTrue(forget.isFinishing());

        // The login screen stayed open under the reset screen, and the new password is typed
        // there.
        type(login, R.id.et_pwd, "new-secret");
        login.findViewById(R.id.btn_login).performClick(); // a new device: the server asks for the SMS code
        settle();
        login.findViewById(R.id.btn_get_sms).performClick();
        settle();
        type(login, R.id.et_sms_code, backend.smsCode("13800000004"));
        login.findViewById(R.id.btn_login).performClick();
        settle();
        assertTrue(login.isFinishing());
        // the passwords of the sign-up, the reset and the sign-in go out encrypted
        assertEquals(new HashSet<>(Arrays.asList("https://account.service.example/api/user/login/",
                "https://login.example/api/user/reset_password/")), passwordUrls);
    }

    @Test
    public void afterALogoutAnotherAccountThanTheOneLastUsedHereIsRefused() {
        // The second sign-up is the last account used, so the login screen after the logout is
        // filled in with it.
        signUp("13800000003", "secret3");
        signUp("13800000004", "secret4");
        PersonalCenterActivity center = start(PersonalCenterActivity.class, new Intent());
        center.findViewById(R.id.tv_logout).performClick();
        settle();
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        settle();

        // The logout starts LoginActivity directly, without the pre-check.
        LoginActivity login = start(LoginActivity.class, nextStarted());
        assertEquals("13800000004", ((EditText) login.findViewById(R.id.et_phone)).getText().toString());
        type(login, R.id.et_phone, "13800000003");
        type(login, R.id.et_pwd, "secret3");
        login.findViewById(R.id.btn_login).performClick();
        settle();
        // A different number gets the refusal toast, and the screen stays open.
        assertEquals("账号已注销，无法登录。", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void weChatLoginSignsInWithTheAuthCodeWeChatHandsBack() {
        Dialog login = openLoginDialog();
        ((CheckBox) login.findViewById(R.id.check_privacy)).setChecked(true);
        login.findViewById(R.id.go_wx_login).performClick();
        settle();
        Intent answer = nextStarted();
        // WeChat's answer comes back as an intent for WXEntryActivity, and starting it completes
        // the login.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        start(WXEntryActivity.class, answer);

        // The finished WeChat login closes the dialog, and the home shows the WeChat user name.
        assertFalse(login.isShowing());
        returnTo(home);
        assertEquals("账号：微信用户", userName());
    }
}
