/*
 * Submit handler for QqSubmitDialog. It requires a non-empty QQ number, then sends feedback with
 * the stored group password and that number, shows a toast and closes the dialog.
 */
package app.accounts.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;

import app.data.DataStore;
import app.core.PrivacyPolicyHtml;

public final class SubmitQqClickListener implements View.OnClickListener {
    public final QqSubmitDialog dialog;

    @Override
    public final void onClick(View view) {
        QqSubmitDialog qqSubmitDialog = dialog;
        EditText editText = qqSubmitDialog.qqEdit;
        // With no qqEdit, the click is ignored and the dialog stays open.
        if (editText != null) {
            String qq = editText.getText().toString().trim();
            // The number is trimmed, so input of only spaces counts as empty and triggers the
            // prompt toast.
            if (TextUtils.isEmpty(qq)) {
                ToastUtils.a("请填写QQ号码");
                return;
            }
            PrivacyPolicyHtml.sendFeedback(qqSubmitDialog.getContext(), "密码：" + DataStore.getInstance().prefs.getString("KEY_GROUP_PW", ""), "QQ号：" + qq, null);
            ToastUtils.a("已提交");
            qqSubmitDialog.dismiss();
        }
    }

    public SubmitQqClickListener(QqSubmitDialog qqSubmitDialog) {
        this.dialog = qqSubmitDialog;
    }
}
