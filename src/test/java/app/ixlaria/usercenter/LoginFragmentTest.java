/*
 * Drives the user center from main page to user home, settings and user center. page() is asked
 * again at every step, because navigation swaps the shown fragment. Phone numbers go through the
 * fake backend, which also hands out SMS codes. The tests cover registering and logging out,
 * resetting a password and then logging in with an SMS check, WeChat sign-in, and deleting the
 * account.
 */
package app.ixlaria.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import account.callbacks.AppUtils;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.UserInfoActivity;
import com.dalreno.shouzhang.wxapi.WXEntryActivity;
import com.draveto.module.smartapp.base.SmartFragmentActivity;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

/** The user center, from the settings of the user home: WeChat and phone sign-in, registering, a new password, the personal info, logging out, deleting the account. */
public class LoginFragmentTest extends AppRun {
    /**
     * Set by openUserCenter; every other helper needs it to run first.
     */
    private SmartFragmentActivity center;

    /**
     * Each hop is started by hand from the intent the previous page recorded.
     */
    private void openUserCenter() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        UserInfoActivity home = start(UserInfoActivity.class, nextStarted());
        home.findViewById(R.id.settings).performClick();
        SmartFragmentActivity settings = start(SmartFragmentActivity.class, nextStarted());
        settings.findViewById(R.id.user_center).performClick();
        center = start(SmartFragmentActivity.class, nextStarted());
    }

    /** The page the user center's navigation shows. */
    private Fragment page() {
        // The activity's content fragment holds the NavHostFragment. Its primary navigation
        // fragment is the page now shown.
        Fragment login = center.getSupportFragmentManager().findFragmentById(android.R.id.content);
        Fragment host = login.getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * settle lets the click's navigation or request finish before the next check.
     */
    private void tap(int id) {
        page().requireView().findViewById(id).performClick();
        settle();
    }

    /**
     * Only sets text, with no settle, since typing alone is not expected to navigate.
     */
    private void type(int id, String text) {
        ((EditText) page().requireView().findViewById(id)).setText(text);
    }

    private String text(int id) {
        return ((TextView) page().requireView().findViewById(id)).getText().toString();
    }

    /**
     * Presses the positive button of the latest AlertDialog, then settles.
     */
    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Assumes the number is unknown to the backend. After Next it then lands on the register page,
     * which the assertion checks.
     */
    private void registerByPhone(String phone) {
        tap(R.id.phone_login);
        type(R.id.edit_text_phone, phone);
        tap(R.id.btn_next);
        assertTrue(page() instanceof UserCenterRegisterFragment);
        tap(R.id.btn_get_sms);
        // The SMS code is read from the fake backend for this number.
        type(R.id.et_sms_code, backend.smsCode(phone));
        type(R.id.edit_text_password, "secret");
        ((CheckBox) page().requireView().findViewById(R.id.check_privacy)).setChecked(true);
        // The privacy box is ticked before this tap, so registering can go ahead.
        tap(R.id.btn_register);
    }

    @Test
    public void aNewNumberRegistersAndThePersonalInfoShowsItUntilTheLogout() {
        openUserCenter();
        // The user center opens on the WeChat login page.
        assertTrue(page() instanceof UserCenterWeChatLoginFragment);
        registerByPhone("13800000031");
        assertTrue(page() instanceof UserCenterPersonalInfoFragment);
        // Registering signs the user in, and the personal info page shows the number.
        assertEquals("13800000031", text(R.id.phone_number));

        tap(R.id.btn_logout);
        confirm();
        assertTrue(center.isFinishing());
        // Logging out ends the sign-in and closes the user center.
        assertFalse(AppUtils.isLoggedIn(center));
    }

    @Test
    public void aForgottenPasswordIsResetAndTheLoginFromThisNewDeviceTakesTheSmsCode() {
        // The account exists before the app starts, so the number is known.
        signUp("13800000032", "old-secret");
        openUserCenter();
        tap(R.id.phone_login);
        type(R.id.edit_text_phone, "13800000032");
        tap(R.id.btn_next);
        // A known number leads to the login page, not the register page.
        assertTrue(page() instanceof UserCenterLoginFragment);

        tap(R.id.forget_pwd);
        assertTrue(page() instanceof UserCenterResetPasswordFragment);
        // The reset page takes over the number typed on the login page.
        assertEquals("13800000032", text(R.id.edit_text_phone));
        tap(R.id.btn_get_sms);
        type(R.id.et_sms_code, backend.smsCode("13800000032"));
        type(R.id.edit_text_password, "new-secret");
        tap(R.id.btn_reset_password);

        // A successful reset returns to the login page.
        assertTrue(page() instanceof UserCenterLoginFragment);
        type(R.id.edit_text_password, "new-secret");
        tap(R.id.btn_login);
        // The right password alone does not sign in here: a verification code field appears
        // instead.
        assertEquals(View.VISIBLE, page().requireView().findViewById(R.id.verify_code).getVisibility());
        tap(R.id.btn_get_sms);
        type(R.id.et_sms_code, backend.smsCode("13800000032"));
        // Password and SMS code together complete the sign-in.
        tap(R.id.btn_login);
        assertTrue(page() instanceof UserCenterPersonalInfoFragment);
        assertEquals("13800000032", text(R.id.phone_number));
    }

    @Test
    public void weChatLoginShowsTheWeChatNickname() {
        openUserCenter();
        ((CheckBox) page().requireView().findViewById(R.id.check_privacy)).setChecked(true);
        // The privacy box is ticked just before this tap.
        tap(R.id.btn_wechat_login);
        // The WeChat button should lead to an intent for WXEntryActivity.
        Intent answer = nextStarted();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Starting WXEntryActivity with that intent completes the sign-in.
        start(WXEntryActivity.class, answer);

        assertTrue(page() instanceof UserCenterPersonalInfoFragment);
        // The nickname shown is the one WeChat answered with.
        assertEquals("微信用户", text(R.id.wechat_nickname));
    }

    @Test
    public void deletingTheAccountRemovesItOnTheServer() {
        openUserCenter();
        registerByPhone("13800000033");
        // Deleting needs a confirmation, and then it removes the account on the server and closes
        // the user center.
        tap(R.id.delete_user_container);
        confirm();
        assertTrue(center.isFinishing());
        assertFalse(backend.hasAccount("13800000033"));
    }
}
