/*
 * Validates the reset-password form and sends the reset request. The password is checked first,
 * then the SMS code, and each missing field gets its own alert and dismiss listener. Unlike login,
 * the code is required every time. With both fields present, a loading dialog opens and the
 * request is queued through Retrofit; its reply reaches ResetPasswordResultCallback via
 * ResetPasswordCallback.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import account.callbacks.AppUtils;
import account.callbacks.ResetPasswordCallback;
import account.callbacks.ResetPasswordResponse;

import app.dialogs.startup.LoadingDialog;
import app.util.StringUtils;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterResetPasswordFragment;

import retrofit2.Call;

public final class ResetPasswordClick implements View.OnClickListener {
    public final UserCenterResetPasswordFragment fragment;

    @Override
    public final void onClick(View view) {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener listener;
        String password = StringUtils.getText(fragment.passwordInput);
        if (TextUtils.isEmpty(password)) {
            builder = new AlertDialog.Builder(fragment.requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_password);
            listener = ResetErrorDismissListener.INSTANCE;
        } else {
            String code = StringUtils.getText(fragment.smsCodeInput);
            if (!TextUtils.isEmpty(code)) {
                LoadingDialog loadingDialog = new LoadingDialog();
                loadingDialog.show(fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
                Activity requireActivity = fragment.requireActivity();
                String phoneNumber = fragment.phoneNumber;
                ResetPasswordResultCallback callback = new ResetPasswordResultCallback(fragment, loadingDialog);
                try {
                    Context applicationContext = requireActivity.getApplicationContext();
                    String packageName = applicationContext.getPackageName();
                    // The password is not sent as typed: AppUtils.md5Hex hashes it and the digest
                    // is lower-cased, so the server always gets lower-case hex whatever case
                    // md5Hex returns. The app's package name goes along with it.
                    Call<ResetPasswordResponse> call = AppUtils.getApiService(applicationContext)
                            .resetPassword(packageName, phoneNumber,
                                    AppUtils.md5Hex(password).toLowerCase(), code);
                    // enqueue returns at once, and the method exits while the request is in
                    // flight.
                    call.enqueue(new ResetPasswordCallback(callback, requireActivity));
                    return;
                } catch (Exception ignored) {
                }
                callback.onResult(false, null);
                return;
            } else {
                builder = new AlertDialog.Builder(fragment.requireActivity())
                        .setMessage(R.string.smartapp_jdd_style_user_center_register_error_empty_verify_code);
                listener = ResetDialogDismissListener.INSTANCE;
            }
        }
        // Reached only by the two empty-field branches, and each of them sets both builder and
        // listener.
        builder.setPositiveButton(17039370, listener)
                .create().show();
    }

    public ResetPasswordClick(UserCenterResetPasswordFragment fragment) {
        this.fragment = fragment;
    }
}
