/*
 * Asks the user to confirm logging out from the personal-info screen. Cancel goes to a shared
 * no-op handler, and OK goes to a LogoutConfirmClickListener built around this fragment.
 */
package app.ixlaria.usercenter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class LogoutClickListener implements View.OnClickListener {

    public final UserCenterPersonalInfoFragment fragment;

    public LogoutClickListener(UserCenterPersonalInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is built on each click and attached to the fragment's activity, which must
        // be present or requireActivity throws.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity())
                .setMessage(R.string.smartapp_jdd_style_user_center_personal_info_dialog_logout_message)
                .setNegativeButton(android.R.string.cancel, PersonalInfoNoopListenerB.INSTANCE)
                .setPositiveButton(android.R.string.ok, new LogoutConfirmClickListener(fragment));
        builder.create().show();
    }
}
