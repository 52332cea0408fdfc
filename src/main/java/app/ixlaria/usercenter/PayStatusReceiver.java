/*
 * Reacts to the WeChat pay status broadcast that VipCenterFragment registers it for. It shows a
 * loading dialog, resets the fragment's pollDelay to 4, and refreshes user info, handing the
 * fragment and dialog to PaymentPollCallback.
 */
package app.ixlaria.usercenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;

public class PayStatusReceiver extends BroadcastReceiver {
    public final VipCenterFragment fragment;

    public PayStatusReceiver(VipCenterFragment vipCenterFragment) {
        this.fragment = vipCenterFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LoadingDialog loadingDialog = new LoadingDialog();
        // Uses the fragment's child fragment manager, so the fragment must still be attached;
        // VipCenterFragment unregisters this receiver in onDestroyView.
        loadingDialog.show(this.fragment.getChildFragmentManager(), "DefaultStyleLoadingDialog");
        VipCenterFragment vipCenterFragment = this.fragment;
        vipCenterFragment.pollDelay = 4;
        AppUtils.refreshUserInfo(vipCenterFragment.requireActivity(), new PaymentPollCallback(vipCenterFragment, loadingDialog));
    }
}
