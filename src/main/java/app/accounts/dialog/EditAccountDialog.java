/*
 * Full-width, centred dialog for renaming an account. The constructor inflates the edit-title
 * layout, routes both buttons to this dialog's onClick, and shows the current title as a hint.
 * Both branches of onClick hide the keyboard in this dialog's window and in the host window
 * reached through the callback. The left button only dismisses. The right button saves a non-empty
 * title on the host's accounts, stamps the update time, posts an UpdateAccountsEvent and shows a
 * toast. The callback must be a TitleCallback, because both branches cast it.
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

import app.util.StringUtils;
import lib.ui.KeyboardHelper;

import app.media.MediaUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.dalreno.shouzhang.ui.activity.PreviewActivity.TitleCallback;

import org.greenrobot.eventbus.EventBus;

public class EditAccountDialog extends Dialog implements View.OnClickListener {

    public EditCallback callback;
    public EditText nameEdit;
    public AccountsTable accounts;

    public interface EditCallback {

    }

    public EditAccountDialog(Context context, AccountsTable accounts, EditCallback callback) {
        super(context, R.style.BaseDialog);
        this.setContentView(R.layout.dialog_edit_title);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        this.accounts = accounts;
        this.callback = callback;

        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        findViewById(R.id.btn_left).setOnClickListener(EditAccountDialog.this);
        findViewById(R.id.btn_right).setOnClickListener(EditAccountDialog.this);
        nameEdit = findViewById(R.id.name);
        // The title is set as a hint, not as text, so an untouched field reads back as empty and
        // the save branch changes nothing.
        nameEdit.setHint(accounts.getTitle());
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Taps that MediaUtils.isDoubleClick() reports as repeats are dropped before either button
        // is handled.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_left) {
            KeyboardHelper.hideKeyboard(getWindow());
            MediaUtils.hideKeyboardInWindow(((TitleCallback) callback).this$0.getWindow());
            dismiss();
        } else if (id == R.id.btn_right) {
            KeyboardHelper.hideKeyboard(getWindow());
            EditCallback editCallback = callback;
            String title = StringUtils.getText(nameEdit);
            TitleCallback titleCallback = (TitleCallback) editCallback;
            MediaUtils.hideKeyboardInWindow(titleCallback.this$0.getWindow());
            // Empty input skips the save but still dismisses. The host's accounts object is
            // updated, not this dialog's accounts field. The timestamp is set before saveAccounts
            // so that the stored record carries the edit time.
            if (!TextUtils.isEmpty(title)) {
                titleCallback.this$0.accounts.setTitle(title);
                titleCallback.this$0.accounts.setUpdateTs(System.currentTimeMillis());
                titleCallback.this$0.accounts.saveAccounts();
                EventBus.getDefault().post(new UpdateAccountsEvent());
                ToastUtils.a("\u4fee\u6539\u6210\u529f");
            }
            dismiss();
        }
    }
}
