/*
 * A Runnable that stores the password under KEY_GROUP_PW in DataStore, then closes the
 * GroupPasswordDialog and, if the dialog has a listener, reports the password as verified.
 */
package app.accounts.dialog;

import app.data.DataStore;

public final class SavePasswordTask implements Runnable {
    public final GroupPasswordDialog dialog;
    public final String password;

    public SavePasswordTask(GroupPasswordDialog dialog, String password) {
        this.dialog = dialog;
        this.password = password;
    }

    @Override // java.lang.Runnable
    public final void run() {
        DataStore.putString("KEY_GROUP_PW", password);
        dialog.dismiss();
        GroupPasswordDialog.PasswordListener listener = dialog.callback;
        if (listener != null) {
            listener.onVerified();
        }
    }
}
