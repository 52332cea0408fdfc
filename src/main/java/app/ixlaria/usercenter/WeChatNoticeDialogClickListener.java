/*
 * Shared do-nothing handler for the OK button of the alert shown when the WeChat request cannot be
 * sent.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class WeChatNoticeDialogClickListener implements DialogInterface.OnClickListener {

    public static final WeChatNoticeDialogClickListener INSTANCE = new WeChatNoticeDialogClickListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
