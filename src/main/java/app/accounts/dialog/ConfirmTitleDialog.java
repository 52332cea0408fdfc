/*
 * A confirmation dialog with a title line and two buttons. It is cancelable by back or an outside
 * touch, and it forwards left and right button clicks to a ConfirmListener along with itself. It
 * keeps the default window size.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalreno.shouzhang.R;

import app.media.MediaUtils;

public class ConfirmTitleDialog extends Dialog implements View.OnClickListener {
    public ConfirmListener listener;
    public TextView titleView;
    public TextView messageView;
    public TextView leftButton;
    public TextView rightButton;

    public ConfirmTitleDialog(Context context, ConfirmListener listener) {
        super(context, R.style.BaseDialog);
        setContentView(R.layout.dialog_confirm_title);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        this.listener = listener;

        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A null view or a rapid second tap is ignored, so each deliberate click reaches the
        // listener once.
        if (null == v) {
            return;
        }

        if (MediaUtils.isDoubleClick()) {
            return;
        }

        // Only the two button ids are handled, and the listener decides whether to dismiss.
        int id = v.getId();
        if (id == R.id.btn_left) {
            listener.onLeftClick(this);
        } else if (id == R.id.btn_right) {
            listener.onRightClick(this);
        }
    }

    public interface ConfirmListener {
        void onRightClick(ConfirmTitleDialog dialog);

        void onLeftClick(ConfirmTitleDialog dialog);
    }
}
