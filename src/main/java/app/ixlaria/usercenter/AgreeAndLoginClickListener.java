/*
 * Starts a WeChat login when the agree-and-login button is pressed, but only after the terms
 * checkbox is ticked. A valid click shows a loading dialog and then asks the API service for the
 * app's WeChat config. QueryConfigCallback passes the outcome to WeChatAuthResultCallback, which
 * receives the same dialog so it can finish the flow.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.startup.LoadingDialog;
import app.dialogs.startup.ThrottleUtil;
import account.callbacks.AppUtils;
import account.callbacks.QueryConfigCallback;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

public final class AgreeAndLoginClickListener implements View.OnClickListener {
    public final UserCenterWeChatLoginFragment weChatLoginFragment;
    public final CheckBox checkBox;

    public AgreeAndLoginClickListener(UserCenterWeChatLoginFragment weChatLoginFragment, CheckBox checkBox) {
        this.weChatLoginFragment = weChatLoginFragment;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view) {
        // Clicks that ThrottleUtil reports as rapid are dropped entirely, so a double tap cannot
        // start two login requests.
        if (!ThrottleUtil.isRapidClick()) {
            // An unticked checkbox only shows the not-agreed message; no dialog or request is
            // started.
            if (!checkBox.isChecked()) {
                new AlertDialog.Builder(weChatLoginFragment.requireActivity()).setMessage(R.string.smartapp_jdd_style_user_center_register_error_not_agree).setPositiveButton(android.R.string.ok, IgnoreClickListener.INSTANCE).create().show();
                return;
            }
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(weChatLoginFragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
            Activity requireActivity = weChatLoginFragment.requireActivity();
            WeChatAuthResultCallback weChatAuthResultCallback = new WeChatAuthResultCallback(weChatLoginFragment, loadingDialog);
            try {
                AppUtils.getApiService(requireActivity.getApplicationContext()).queryWechatConfig(requireActivity.getApplicationContext().getPackageName()).enqueue(new QueryConfigCallback(weChatAuthResultCallback, requireActivity));
            } catch (Exception unused) {
                // An exception while building or enqueuing the request is reported as a failed
                // result, so the loading dialog is still handed to a callback.
                weChatAuthResultCallback.onResult(false, null);
            }
        }
    }
}
