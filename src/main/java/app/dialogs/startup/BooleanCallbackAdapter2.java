/*
 * Bridges the pay dialog's boolean result to a BaseActivity callback. A false result, or a null
 * callback given to the constructor, leaves onAction uncalled.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class BooleanCallbackAdapter2 implements PayDialogFragment.PayResultCallback {
    public final BaseActivity.Callback callback;

    public BooleanCallbackAdapter2(BaseActivity.Callback callback) {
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
