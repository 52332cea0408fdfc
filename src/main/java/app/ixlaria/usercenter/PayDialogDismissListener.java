package app.ixlaria.usercenter;

import android.content.DialogInterface;

/**
 * Shared OK handler for VIP payment error dialogs. It does nothing beyond the dialog's own
 * dismissal.
 */
public final class PayDialogDismissListener implements DialogInterface.OnClickListener {
    public static final PayDialogDismissListener INSTANCE = new PayDialogDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static state; the dialog closes by itself.
        int state = VipCenterFragment.initFlag;
    }
}
