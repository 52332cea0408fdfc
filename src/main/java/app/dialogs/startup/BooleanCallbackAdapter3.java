/*
 * Adapts the pay-or-reward dialog's result to a BaseActivity callback. It calls onAction once per
 * true result and does nothing for false or for a null callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class BooleanCallbackAdapter3 implements PayOrRewardDialog.ResultCallback {
    public final BaseActivity.Callback callback;

    public BooleanCallbackAdapter3(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        BaseActivity.Callback target = callback;
        if (result && target != null) {
            target.onAction();
        }
    }
}
