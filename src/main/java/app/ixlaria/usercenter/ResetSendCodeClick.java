/*
 * Requests an SMS code for the reset-password screen's phoneNumber. It shows a loading dialog and
 * passes the dialog, together with the fragment, to ResetPasswordCodeCallback, which receives the
 * outcome. The steps match the login code button; only the callback differs.
 */
package app.ixlaria.usercenter;

import android.view.View;

import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

import java.util.Objects;

public final class ResetSendCodeClick implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        AppUtils.sendVerifyCode(fragment.requireActivity(), fragment.phoneNumber,
                new ResetPasswordCodeCallback(fragment, loadingDialog));
    }

    public ResetSendCodeClick(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
