/*
 * Bridges the pay dialog's boolean result to a BaseActivity callback.
 */
package app.dialogs.startup;

import app.core.BaseActivity;

public final class BooleanCallbackAdapter5 implements PayDialogFragment.PayResultCallback {
    public final BaseActivity.Callback callback;

    public BooleanCallbackAdapter5(BaseActivity.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(boolean result) {
        BaseActivity.Callback callback = this.callback;
        int value = AdGateFragment.requestCode;
        // onAction fires only when the dialog reports true and a callback was supplied; otherwise
        // the result is dropped.
        if (result && callback != null) {
            callback.onAction();
        }
    }
}
