/*
 * A Runnable that closes a GroupPasswordDialog and then, if the dialog has a PasswordListener,
 * tells it that the password was verified.
 */
package app.accounts.dialog;

public final class DismissCallbackTask implements Runnable {
    public final GroupPasswordDialog dialog;

    public DismissCallbackTask(GroupPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dialog.dismiss();
        GroupPasswordDialog.PasswordListener listener = dialog.callback;
        if (listener != null) {
            listener.onVerified();
        }
    }
}
