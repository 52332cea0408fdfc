/*
 * Shared, stateless password listener. Once the group password dialog reports verification, it
 * calls ToastUtils.a with a password-changed message.
 */
package app.ui.callback;

import app.accounts.dialog.GroupPasswordDialog;

import com.blankj.utilcode.util.ToastUtils;

public final class PasswordChangedCallback implements GroupPasswordDialog.PasswordListener {

    public static final PasswordChangedCallback INSTANCE = new PasswordChangedCallback();

    @Override
    public final void onVerified() {
        ToastUtils.a("密码修改成功");
    }
}
