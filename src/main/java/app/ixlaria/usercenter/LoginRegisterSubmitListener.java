/*
 * Validates the phone number typed on the login/register screen and starts the server pre-check.
 * Empty input gets one alert, and a number that is not 11 digits starting with 1 gets another. A
 * valid number shows a loading dialog and sends an asynchronous preCheck request for this app's
 * package. LoginRegisterResultCallback receives the outcome and navigates onward.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import account.callbacks.AppUtils;
import account.callbacks.PreCheckCallback;
import app.dialogs.startup.LoadingDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginRegisterFragment;

import java.util.regex.Pattern;

public final class LoginRegisterSubmitListener implements View.OnClickListener {

    public final UserCenterLoginRegisterFragment fragment;
    public final EditText phoneInput;

    public LoginRegisterSubmitListener(UserCenterLoginRegisterFragment fragment, EditText phoneInput) {
        this.fragment = fragment;
        this.phoneInput = phoneInput;
    }

    @Override
    public void onClick(View v) {
        // Trimmed so surrounding spaces neither count as input nor break the pattern; "   "
        // becomes empty and gets the empty-number alert.
        String phone = phoneInput.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(fragment.getString(R.string.smartapp_jdd_style_user_center_login_register_error_empty_number));
            builder.setPositiveButton(android.R.string.ok, EmptyInputDialogClickListener.INSTANCE).create().show();
        } else if (!(phone != null && phone.length() > 0 && Pattern.matches("^[1]\\d{10}$", phone))) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(fragment.getString(R.string.smartapp_jdd_style_user_center_login_register_error_wrong_number));
            builder.setPositiveButton(android.R.string.ok, WrongNumberDialogClickListener.INSTANCE).create().show();
        } else {
            LoadingDialog dialog = new LoadingDialog();
            dialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
            Activity activity = fragment.requireActivity();
            LoginRegisterResultCallback callback = new LoginRegisterResultCallback(fragment, dialog, phone);
            try {
                AppUtils.getApiService(activity.getApplicationContext())
                        .preCheck(activity.getApplicationContext().getPackageName(), phone)
                        .enqueue(new PreCheckCallback(callback, activity));
            } catch (Exception e) {
                // If building or queueing the request throws, the callback gets a failure
                // directly, so the loading dialog is still dismissed and no navigation happens.
                callback.onResult(false, null);
            }
        }
    }
}
