/*
 * Dialog that collects a QQ number. Its left button closes it, and the right one hands the dialog
 * itself to SubmitQqClickListener, so qqEdit is public for that listener to reach.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dalreno.shouzhang.R;

/**
 * "Forgot PIN" dialog from GroupPasswordDialog: the user leaves a QQ number, which is sent with
 * the stored PIN as feedback.
 */
public class QqSubmitDialog extends Dialog {
    public EditText qqEdit;

    public QqSubmitDialog(Context context) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_qq_submit);
        // Back presses and taps outside close it, just as the left button does.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // getWindow can return null, so sizing happens only when a window exists: full width,
        // centred, with the height following the content.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            window.setAttributes(lp);
        }

        qqEdit = findViewById(R.id.et_qq);
        findViewById(R.id.btn_left).setOnClickListener(new DismissClickListener(this));
        findViewById(R.id.btn_right).setOnClickListener(new SubmitQqClickListener(this));
    }
}
