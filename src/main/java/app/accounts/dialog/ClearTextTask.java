/*
 * A Runnable that empties the password field of a GroupPasswordDialog when it runs, writing to the
 * dialog's passwordEdit view directly.
 */
package app.accounts.dialog;

public final class ClearTextTask implements Runnable {
    public final GroupPasswordDialog dialog;

    public ClearTextTask(GroupPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dialog.passwordEdit.setText("");
    }
}
