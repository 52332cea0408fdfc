/*
 * Empty dialog button handler. It is the OK action of the WeChat pay error alerts, so OK only
 * closes them.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class VipNoticeNoOpListener implements DialogInterface.OnClickListener {

    public static final VipNoticeNoOpListener INSTANCE = new VipNoticeNoOpListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
