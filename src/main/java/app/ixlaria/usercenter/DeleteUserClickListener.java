/*
 * Asks for confirmation before a user account is deleted. The click opens a titled dialog whose
 * negative button does nothing and whose positive button hands the fragment to
 * PersonalInfoDeleteClickListener, so deletion starts only after the user confirms.
 */
package app.ixlaria.usercenter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterPersonalInfoFragment;

public final class DeleteUserClickListener implements View.OnClickListener {
    public final UserCenterPersonalInfoFragment personalInfoFragment;

    public DeleteUserClickListener(UserCenterPersonalInfoFragment personalInfoFragment) {
        this.personalInfoFragment = personalInfoFragment;
    }

    @Override
    public final void onClick(View view) {
        new AlertDialog.Builder(personalInfoFragment.requireActivity()).setTitle(R.string.smartapp_jdd_style_user_center_personal_info_dialog_delete_user_title).setMessage(R.string.smartapp_jdd_style_user_center_personal_info_dialog_delete_user_message).setNegativeButton(17039360, PersonalInfoNoopListener.INSTANCE).setPositiveButton(17039370, new PersonalInfoDeleteClickListener(personalInfoFragment)).create().show();
    }
}
