/*
 * Adapts the pay-or-reward dialog's result callback to a BaseActivity callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

/**
 * Runs the wrapped callback when the dialog reports a positive result.
 */
public final class BooleanCallbackAdapter4 implements PayOrRewardDialog.ResultCallback {
    public final BaseActivity.Callback callback;

    public BooleanCallbackAdapter4(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        BaseActivity.Callback callback = this.callback;
        int value = AdGateFragment.requestCode;
        // A false result, or a null callback from the constructor, means nothing runs and no error
        // is raised.
        if (result && callback != null) {
            callback.onAction();
        }
    }
}
