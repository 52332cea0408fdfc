/*
 * Validates the register form when submit is pressed, then starts the login request. Checks run in
 * a fixed order: privacy agreement, non-empty password, then a non-empty SMS code, the last only
 * while the fragment's checkPass is false. The first failing check shows an alert and stops. When
 * all pass, a loading dialog is shown and login is called with the fragment's phone number. The
 * dialog is passed to RegisterResultCallback, which dismisses it when the result arrives.
 */
package app.ixlaria.usercenter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.StringUtils;
import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

public final class RegisterSubmitClickListener implements View.OnClickListener {

    public final UserCenterRegisterFragment fragment;

    public RegisterSubmitClickListener(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.privacyCheckBox.isChecked()) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_user_center_register_error_not_agree)
                    .setPositiveButton(android.R.string.ok, RegisterDialogDismissListener.INSTANCE)
                    .create().show();
            return;
        }

        String password = StringUtils.getText(fragment.passwordInput);
        if (TextUtils.isEmpty(password)) {
            new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_password)
                    .setPositiveButton(android.R.string.ok, EmptyPasswordDialogListener.INSTANCE)
                    .create().show();
            return;
        }

        // Stays empty while checkPass is true, so login goes out without a code until a response
        // asks for one.
        String verifyCode = "";
        if (!fragment.checkPass) {
            verifyCode = StringUtils.getText(fragment.smsCodeInput);
            if (TextUtils.isEmpty(verifyCode)) {
                new AlertDialog.Builder(fragment.requireActivity())
                        .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_verify_code)
                        .setPositiveButton(android.R.string.ok, RegisterDialogNoOpListener.INSTANCE)
                        .create().show();
                return;
            }
        }

        // Shown before the request so the user sees progress. Closing it is left to the result
        // callback, not this method.
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");

        AppUtils.login(fragment.requireActivity(),
                fragment.phoneNumber, password, verifyCode,
                new RegisterResultCallback(fragment, loadingDialog));
    }
}
