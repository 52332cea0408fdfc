/*
 * Runs the position gate from a BaseDialog subclass, so a dialog can itself guard an action behind
 * payment or an ad. When no gate applies, the callback runs directly. Otherwise one of three
 * dialogs is shown as a child, with an adapter that wraps the callback.
 */
package app.dialogs.startup;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.DialogFragment;

import account.callbacks.AppUtils;
import app.accounts.dialog.ActionCallback;
import app.core.BaseActivity;
import app.core.BaseDialog;
import pay.config.PayConfig2;

/**
 * 广告、会员占位
 */
public class AdGateFragment extends BaseDialog {
    public static final int requestCode = 0;

    public AdGateFragment() {
    }

    /**
     * The layout id is passed to BaseDialog. The no-argument constructor leaves the layout choice
     * to BaseDialog.
     */
    public AdGateFragment(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    public void showAdGate(String position, final BaseActivity.Callback callback) {
        // requireContext() is the first call made, so this method must run while the dialog is
        // attached.
        if (AppUtils.isVip(requireContext()) || !AppUtils.getBoolean(requireContext(), "ads_enabled", true)
                || requireContext().getApplicationContext().getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).getBoolean(position, false)) {
            ((ActionCallback) callback).onAction();
        } else {
            DialogFragment dialog;
            String tag;
            if (new PayConfig2(requireContext()).hasPosition(position)) {
                // adService.isAdReady decides between a dialog that also offers a rewarded ad and
                // a pay-only dialog.
                if (adService.isAdReady(position)) {
                    PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                    payOrRewardDialog.positionId = position;
                    payOrRewardDialog.resultCallback = new BooleanCallbackAdapter4(callback);
                    dialog = payOrRewardDialog;
                    tag = "payOrRewardDialog";
                } else {
                    PayDialogFragment payDialogFragment = new PayDialogFragment();
                    payDialogFragment.rewardPosition = position;
                    payDialogFragment.callback = new BooleanCallbackAdapter5(callback);
                    dialog = payDialogFragment;
                    tag = "payDialog";
                }
            } else {
                if (adService.isAdReady(position)) {
                    UnlockDialog unlockDialog = new UnlockDialog();
                    unlockDialog.position = position;
                    unlockDialog.onConfirmCallback = new UnlockCallbackAdapter(callback);
                    dialog = unlockDialog;
                    tag = "unlockDialog";
                } else {
                    ((ActionCallback) callback).onAction();
                    // The return skips dialog.show below, because no dialog was created.
                    return;
                }
            }
            dialog.show(getChildFragmentManager(), tag);
        }
    }
}
