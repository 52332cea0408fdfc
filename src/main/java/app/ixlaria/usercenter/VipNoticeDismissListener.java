/*
 * Stateless dialog click handler with an empty body. One shared INSTANCE serves every use.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

public final class VipNoticeDismissListener implements DialogInterface.OnClickListener {

    public static final VipNoticeDismissListener INSTANCE = new VipNoticeDismissListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
