/*
 * Polls for confirmation of a VIP payment, with each result counting down the fragment's shared
 * pollDelay. Payment counts as confirmed when the call succeeds and the expire time passes
 * lastPayTime. Then it dismisses the loading dialog, refreshes the VIP info and sends a local
 * "paid" broadcast. Otherwise it posts a new QueryRunnable one second later while the counter is
 * above zero, and just dismisses the dialog once it runs out.
 */
package app.ixlaria.usercenter;

import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.PayHistoryResponse;

public final class PaymentPollCallback implements AppUtils.ResultCallback {

    public final VipCenterFragment fragment;
    public final LoadingDialog loadingDialog;

    public PaymentPollCallback(VipCenterFragment fragment, LoadingDialog loadingDialog) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean success, PayHistoryResponse response) {
        // The counter drops before it is checked, so a value of 1 allows no retry: it becomes 0
        // and polling stops.
        fragment.pollDelay -= 1L;
        // Payment is confirmed once the VIP expire time moved past the value known before paying
        if (success && AppUtils.getExpireTime(fragment.requireContext()) > fragment.lastPayTime) {
            loadingDialog.dismiss();
            fragment.refreshVipInfo();
            LocalBroadcastManager.getInstance(fragment.requireContext())
                    .sendBroadcast(new Intent("com.draveto.module.smartapp.ACTION_PAID"));
        } else if (fragment.pollDelay > 0L) {
            // new Handler() uses the calling thread's Looper, so the retry runs on that thread
            // after 1000 ms.
            new Handler().postDelayed(new QueryRunnable(fragment, loadingDialog), 1000L);
        } else {
            loadingDialog.dismiss();
        }
    }
}
