/*
 * Gates an action at a named position behind a pay or ad dialog, and decides when to ask for a
 * rating. showAdGate either runs the callback at once or shows one of three dialogs, whose
 * adapters run it later. checkRateCondition counts triggers per position in rate_pref and shows
 * the rating dialog only at a final position whose every configured condition is met.
 */
package app.dialogs.startup;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.DialogFragment;

import java.util.Date;

import account.callbacks.AppUtils;
import app.core.BaseActivity;
import app.core.RateConfig;
import pay.config.PayConfig2;

/**
 * 广告、会员、评分占位
 */
public class AdGateActivity extends BaseActivity {
    /**
     * The dialog depends on two things: whether PayConfig2 lists the position, and whether
     * adService already has an ad ready for it. When a dialog is shown, the callback does not run
     * here.
     */
    public void showAdGate(String position, final Callback callback) {
        // There is no gate for VIP users, when ads_enabled is false (it is true when unset), or
        // when pay_manager_pref holds true under the position name as the key.
        if (AppUtils.isVip(this) || !AppUtils.getBoolean(this, "ads_enabled", true)
                || getApplicationContext().getSharedPreferences("pay_manager_pref", Context.MODE_PRIVATE).getBoolean(position, false)) {
            callback.onAction();
        } else {
            DialogFragment dialog;
            String tag;
            if (new PayConfig2(getApplicationContext()).hasPosition(position)) {
                if (adService.isAdReady(position)) {
                    PayOrRewardDialog payOrRewardDialog = new PayOrRewardDialog();
                    payOrRewardDialog.positionId = position;
                    payOrRewardDialog.resultCallback = new BooleanCallbackAdapter3(callback);
                    dialog = payOrRewardDialog;
                    tag = "payOrRewardDialog";
                } else {
                    PayDialogFragment payDialogFragment = new PayDialogFragment();
                    payDialogFragment.rewardPosition = position;
                    payDialogFragment.callback = new BooleanCallbackAdapter2(callback);
                    dialog = payDialogFragment;
                    tag = "payDialog";
                }
            } else {
                if (adService.isAdReady(position)) {
                    UnlockDialog unlockDialog = new UnlockDialog();
                    unlockDialog.position = position;
                    unlockDialog.onConfirmCallback = new BooleanCallbackAdapter(callback);
                    dialog = unlockDialog;
                    tag = "unlockDialog";
                } else {
                    // A position that cannot be paid for and has no ad ready is let through
                    // without any dialog.
                    callback.onAction();
                    return;
                }
            }
            dialog.show(getSupportFragmentManager(), tag);
        }
    }

    public boolean checkRateCondition(String position) {
        boolean conditionMatch = false;

        // Nothing is counted or shown once pref_key_rated is true in rate_pref. This method reads
        // that flag but never sets it.
        if (!getApplicationContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE).getBoolean("pref_key_rated", false)) {
            // 还没有评分
            RateConfig config = new RateConfig(this);
            RateConfig.RateCondition condition = null;
            // The first condition whose position matches is used. A position with no condition
            // returns false and records nothing.
            for (int i = 0; i < config.conditions.size(); i++) {
                RateConfig.RateCondition cond = config.conditions.get(i);
                if (cond.position.equals(position)) {
                    condition = cond;
                    break;
                }
            }

            if (condition != null) {
                SharedPreferences prefs = getApplicationContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs.edit();
                // The first trigger time is written only once, so the interval is measured from
                // the earliest trigger.
                if (!prefs.contains(condition.firstTriggerTimeKey())) {
                    edit.putLong(condition.firstTriggerTimeKey(), new Date().getTime());
                }
                // apply updates the in-memory preferences at once, so the check below already
                // counts this trigger.
                edit.putInt(condition.triggerCountKey(), prefs.getInt(condition.triggerCountKey(), 0) + 1);
                edit.apply();

                // Only a final position checks every condition. Example: count 3 and
                // interval 10 need at least 3 triggers and 600000 ms since the first
                // one.
                if (condition.finalCondition) {
                    // 所有条件的触发次数和间隔时间都满足时才弹出
                    conditionMatch = true;
                    for (int i = 0; i < config.conditions.size(); i++) {
                        RateConfig.RateCondition cond = config.conditions.get(i);
                        SharedPreferences condPrefs = getApplicationContext().getSharedPreferences("rate_pref", Context.MODE_PRIVATE);
                        // A condition that was never triggered has no stored time, so it defaults
                        // to now. The elapsed time is then 0, and any interval above zero fails.
                        long now = new Date().getTime();
                        boolean matched = condPrefs.getInt(cond.triggerCountKey(), 0) >= cond.count
                                && now - condPrefs.getLong(cond.firstTriggerTimeKey(), now) >= cond.interval * 60000L;
                        if (!matched) {
                            conditionMatch = false;
                            break;
                        }
                    }
                }
            }
        }

        if (conditionMatch) {
            new RateUsDialog().show(getSupportFragmentManager(), "rateUsDialog");
            return true;
        }
        return false;
    }
}
