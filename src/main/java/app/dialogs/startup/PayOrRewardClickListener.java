/*
 * Reward button of PayOrRewardDialog. It shows the given view and starts an ad load for the
 * dialog's position, and PayOrRewardAdCallback continues once the load ends.
 */
package app.dialogs.startup;

import android.view.View;

public final class PayOrRewardClickListener implements View.OnClickListener {
    public final PayOrRewardDialog dialog;
    public final View rewardView;

    public PayOrRewardClickListener(PayOrRewardDialog dialog, View rewardView) {
        this.dialog = dialog;
        this.rewardView = rewardView;
    }

    @Override
    public void onClick(View view) {
        // A tap that ThrottleUtil.isRapidClick reports as rapid starts nothing.
        if (!ThrottleUtil.isRapidClick()) {
            rewardView.setVisibility(View.VISIBLE);
            dialog.adHelper.loadInterstitialAd(dialog.positionId, new PayOrRewardAdCallback(dialog, rewardView));
        }
    }
}
