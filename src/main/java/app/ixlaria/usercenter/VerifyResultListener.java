/*
 * Receives the outcome of an Alipay payment. On failure it closes the loading dialog and shows str
 * in an alert. On success it sends str to the server's syncAlipayNotify call, whose reply flows
 * through AlipaySyncCallback into a PaymentResultCallback holding the fragment and loading dialog.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import account.callbacks.AlipaySyncCallback;
import account.callbacks.AlipaySyncResponse;
import account.callbacks.AppUtils;

import app.dialogs.startup.LoadingDialog;

import java.util.Objects;

import retrofit2.Call;

public final class VerifyResultListener implements VipCenterFragment.PayResultCallback {
    public final LoadingDialog loadingDialog;
    public final VipCenterFragment fragment;

    @Override
    public final void onPayResult(boolean success, String str) {
        VipCenterFragment fragment = this.fragment;
        LoadingDialog loadingDialog = this.loadingDialog;
        Objects.requireNonNull(fragment);
        // On failure str is the message to display; on success the same string is the payload sent
        // to the server.
        if (!success) {
            loadingDialog.dismiss();
            new AlertDialog.Builder(fragment.requireActivity())
                   .setMessage(str)
                   .setPositiveButton(17039370,
                           PayDialogDismissListener.INSTANCE)
                   .create().show();
            return;
        }
        Activity requireActivity = fragment.requireActivity();
        PaymentResultCallback callback = new PaymentResultCallback(fragment, loadingDialog);
        try {
            Context applicationContext = requireActivity.getApplicationContext();
            Call<AlipaySyncResponse> callback2 = AppUtils.getApiService(applicationContext)
                    .syncAlipayNotify(applicationContext.getPackageName(),
                            str);
            callback2.enqueue(new AlipaySyncCallback(callback,
                    requireActivity));
        } catch (Exception e) {
            callback.onResult(false, null);
        }
    }

    public VerifyResultListener(VipCenterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }
}
