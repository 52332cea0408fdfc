/*
 * Centred dialog for renaming an accounts group. It reuses the edit-title layout and shows the old
 * name as the hint. The left button hides the keyboard and dismisses. The right button, given a
 * non-empty name, dismisses, shows loading on the host UpdateAccountsGroupActivity, hands
 * SetGroupTitleRunnable to AsyncExecutor, and then calls checkRateCondition. The callback must be
 * an UpdateAccountsGroupCallback; a null callback makes requireNonNull throw in both branches.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import app.ui.callback.UpdateAccountsGroupCallback;

import app.util.StringUtils;
import lib.ui.KeyboardHelper;

import app.media.AsyncExecutor;
import app.media.MediaUtils;
import app.viewmodel.accounts.AccountsGroupViewModel;
import app.viewmodel.accounts.SetGroupTitleRunnable;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

import java.util.Objects;

public class RenameGroupDialog extends Dialog implements View.OnClickListener {

    public RenameCallback callback;
    public final String oldName;
    public EditText nameEdit;

    public interface RenameCallback {

    }

    public RenameGroupDialog(Context context, String name, RenameCallback callback) {
        super(context, R.style.BaseDialog);
        this.setContentView(R.layout.dialog_edit_title);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        oldName = name;
        this.callback = callback;

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        findViewById(R.id.btn_left).setOnClickListener(RenameGroupDialog.this);
        findViewById(R.id.btn_right).setOnClickListener(RenameGroupDialog.this);
        nameEdit = findViewById(R.id.name);
        // A null or empty old name keeps whatever hint the layout already defines.
        if (!TextUtils.isEmpty(name)) {
            nameEdit.setHint(name);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Taps that MediaUtils.isDoubleClick() reports as repeats are ignored, so one press cannot
        // queue the rename twice.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_left) {
            KeyboardHelper.hideKeyboard(getWindow());
            // The dialog is dismissed before the callback check, so it closes even if that check
            // then throws.
            MediaUtils.dismissDialog(this);
            Objects.requireNonNull((UpdateAccountsGroupCallback) callback);
        } else if (id == R.id.btn_right) {
            KeyboardHelper.hideKeyboard(getWindow());
            String name = StringUtils.getText(nameEdit);
            UpdateAccountsGroupCallback groupCallback = (UpdateAccountsGroupCallback) callback;
            Objects.requireNonNull(groupCallback);
            // An empty name shows a toast and leaves the dialog open for another try.
            if (!TextUtils.isEmpty(name)) {
                MediaUtils.dismissDialog(this);
                UpdateAccountsGroupActivity activity = groupCallback.activity;
                int defaultValue = UpdateAccountsGroupActivity.DEFAULT_MODE;
                // The loading indicator is shown on the host activity before the rename task is
                // handed to the executor.
                activity.showLoading("\u6b63\u5728\u4fee\u6539\u624b\u5e10\u672c");
                UpdateAccountsGroupActivity groupActivity = groupCallback.activity;
                AccountsGroupViewModel viewModel = groupActivity.viewModel;
                // The activity's mode field is the int passed to SetGroupTitleRunnable together
                // with the view model and the new name.
                int groupId = groupActivity.mode;
                Objects.requireNonNull(viewModel);
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.a("\u8bf7\u586b\u5199\u624b\u5e10\u540d\u79f0");
                } else {
                    AsyncExecutor.execute(new SetGroupTitleRunnable(viewModel, name, groupId));
                }
                // Called on every non-empty save, right after the task is handed to AsyncExecutor.
                groupCallback.activity.checkRateCondition("rate_condition_save_group_name");
            } else {
                ToastUtils.a("\u8bf7\u586b\u5199\u624b\u5e10\u672c\u540d\u79f0");
            }
        }
    }
}
