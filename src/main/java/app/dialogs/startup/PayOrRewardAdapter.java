/*
 * Wraps a BaseActivity.Callback as a PayOrRewardDialog.ResultCallback. It runs the action only on
 * a true result and skips a null callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class PayOrRewardAdapter implements PayOrRewardDialog.ResultCallback {
    public final BaseActivity.Callback callback;

    public PayOrRewardAdapter(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean isPaid) {
        if (isPaid && callback != null) {
            callback.onAction();
        }
    }
}
