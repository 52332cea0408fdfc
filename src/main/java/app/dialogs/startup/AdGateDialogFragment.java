/*
 * Runs the same position gate as AdGateActivity, but from inside a fragment. The context comes
 * from requireContext, so showAdGate must be called while the fragment is attached. The chosen
 * dialog is shown through the child fragment manager. The adapters used here run the callback only
 * on a true result.
 */
package app.dialogs.startup;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import account.callbacks.AppUtils;
import app.core.BaseActivity;
import app.core.BaseFragment;
import pay.config.PayConfig2;

/**
 * 广告、会员占位
 */
public class AdGateDialogFragment extends BaseFragment {
    public static final int requestCode = 0;

    public void showAdGate(String position, final BaseActivity.Callback callback) {
        // The callback runs at once for VIP users, when ads_enabled is false, or when
        // pay_manager_pref holds true for this position key.
        if (AppUtils.isVip(requireContext()) || !AppUtils.getBoolean(requireContext(), "ads_enabled", true)
                || requireContext().getApplicationContext().getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).getBoolean(position, false)) {
            callback.onAction();
        } else {
            DialogFragment dialog;
            String tag;
            if (new PayConfig2(requireContext()).hasPosition(position)) {
                if (adService.isAdReady(position)) {
                    PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                    payOrRewardDialog.positionId = position;
                    payOrRewardDialog.resultCallback = new PayOrRewardAdapter(callback);
                    dialog = payOrRewardDialog;
                    tag = "payOrRewardDialog";
                } else {
                    PayDialogFragment payDialogFragment = new PayDialogFragment();
                    payDialogFragment.rewardPosition = position;
                    payDialogFragment.callback = new PayDialogCallback(callback);
                    dialog = payDialogFragment;
                    tag = "payDialog";
                }
            } else {
                if (adService.isAdReady(position)) {
                    UnlockDialog unlockDialog = new UnlockDialog();
                    unlockDialog.position = position;
                    unlockDialog.onConfirmCallback = new UnlockAdCallback(callback);
                    dialog = unlockDialog;
                    tag = "unlockDialog";
                } else {
                    // With no pay option and no ready ad, the action is let through without a
                    // dialog.
                    callback.onAction();
                    return;
                }
            }
            // Dialogs shown as children are tied to this fragment's lifecycle and are removed with
            // it.
            dialog.show(getChildFragmentManager(), tag);
        }
    }
}
