/*
 * Requests an SMS code for the register screen's phoneNumber. It shows a loading dialog, then
 * hands the dialog and the fragment to VerifyCodeSentCallback. The steps match the login and reset
 * code buttons, with a different result callback.
 */
package app.ixlaria.usercenter;

import android.view.View;

import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterRegisterFragment;

import java.util.Objects;

public final class SendRegisterCodeClick implements View.OnClickListener {
    public final UserCenterRegisterFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        AppUtils.sendVerifyCode(fragment.requireActivity(), fragment.phoneNumber,
                new VerifyCodeSentCallback(fragment, loadingDialog));
    }

    public SendRegisterCodeClick(UserCenterRegisterFragment fragment) {
        this.fragment = fragment;
    }
}
