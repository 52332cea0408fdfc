/*
 * Validates the login form, then either shows an alert naming the first missing field or starts
 * the login call with a loading dialog and a LoginResultListener. The password is always required.
 * The SMS code is required only while fragment.checkPass is false, which LoginResultListener sets
 * when the server asks for a code.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;
import app.util.StringUtils;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

public final class LoginSubmitClick implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder message;
        DialogInterface.OnClickListener listener;
        String password = StringUtils.getText(fragment.passwordInput);
        if (TextUtils.isEmpty(password)) {
            message = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_password);
            listener = LoginErrorDismissListener.INSTANCE;
        } else {
            // Stays "" while checkPass is true, so a password-only login sends an empty code.
            String verifyCode = "";
            if (!fragment.checkPass) {
                verifyCode = StringUtils.getText(fragment.smsCodeInput);
                if (TextUtils.isEmpty(verifyCode)) {
                    message = new AlertDialog.Builder(fragment.requireActivity())
                            .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_verify_code);
                    listener = LoginDialogDismissListener.INSTANCE;
                    // This branch shows its own alert and returns, so the shared show call at the
                    // end is reached only by the empty-password branch.
                    message.setPositiveButton(android.R.string.ok, listener)
                            .create().show();
                    return;
                }
            }
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(fragment.getChildFragmentManager(),
                    "DefaultStyleLoadingDialog");
            // The loading dialog is passed to LoginResultListener, which dismisses it when the
            // reply arrives.
            AppUtils.login(fragment.requireActivity(), fragment.phoneNumber,
                    password, verifyCode, new LoginResultListener(fragment, loadingDialog));
            return;
        }
        message.setPositiveButton(android.R.string.ok, listener)
                .create().show();
    }

    public LoginSubmitClick(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }
}
