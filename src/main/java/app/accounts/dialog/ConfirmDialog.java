/*
 * A two-button confirmation dialog. The constructor inflates the confirm layout, stretches the
 * window to full width and centers it, then routes both button clicks through onClick to a
 * ConfirmDialogListener. The listener receives the dialog itself, so it can read the views or
 * dismiss it. Back or an outside touch cancels the dialog without reaching the listener.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalreno.shouzhang.R;

import app.media.MediaUtils;

public class ConfirmDialog extends Dialog implements View.OnClickListener {
    public ConfirmDialogListener listener;
    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;

    public interface ConfirmDialogListener {
        void onLeftClick(ConfirmDialog dialog);

        void onRightClick(ConfirmDialog dialog);
    }

    public ConfirmDialog(Context context, ConfirmDialogListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_confirm);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.listener = listener;

        // getWindow can return null, so the layout params change only when a window exists. Full
        // width with wrapped height makes the content-sized dialog span the screen.
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;

            window.setAttributes(lp);
        }

        messageView = findViewById(R.id.content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }

        // Taps that MediaUtils reports as a double click are dropped, so a quick repeat tap cannot
        // fire the listener twice.
        if (MediaUtils.isDoubleClick()) {
            return;
        }

        // Clicks from any view other than the two buttons fall through without any action.
        int id = v.getId();
        if (id == R.id.btn_left) {
            listener.onLeftClick(this);
        } else if (id == R.id.btn_right) {
            listener.onRightClick(this);
        }
    }
}
