/*
 * Requests a login SMS code for the fragment's phoneNumber. A loading dialog is shown under the
 * child fragment manager, and CodeSentListener dismisses it whatever the outcome.
 */
package app.ixlaria.usercenter;

import android.view.View;

import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

import java.util.Objects;

public final class LoginSendCodeClick implements View.OnClickListener {
    public final UserCenterLoginFragment fragment;

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        LoadingDialog loadingDialog = new LoadingDialog();
        loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        // phoneNumber is read at click time, so the number held by the fragment when the button is
        // pressed is the one sent.
        AppUtils.sendVerifyCode(fragment.requireActivity(), fragment.phoneNumber,
                new CodeSentListener(fragment, loadingDialog));
    }

    public LoginSendCodeClick(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }
}
