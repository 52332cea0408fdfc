/*
 * Singleton OK handler for the not-agreed dialog in AgreeAndLoginClickListener. The click takes no
 * action of its own, and the AlertDialog closes itself after the press.
 */
package app.ixlaria.usercenter;

import android.content.DialogInterface;

import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

import java.util.List;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        List<String> list = UserCenterWeChatLoginFragment.handledLoginCodes;
    }
}
