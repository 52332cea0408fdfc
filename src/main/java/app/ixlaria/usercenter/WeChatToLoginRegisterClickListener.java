/*
 * On click, moves from the WeChat login screen to the phone-number login/register screen through
 * the navigation graph's action.
 */
package app.ixlaria.usercenter;

import android.view.View;

import androidx.navigation.Navigation;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterWeChatLoginFragment;

public final class WeChatToLoginRegisterClickListener implements View.OnClickListener {

    public final UserCenterWeChatLoginFragment fragment;

    public WeChatToLoginRegisterClickListener(UserCenterWeChatLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The controller is looked up from the activity's nav host on each click, so the activity
        // must be attached or requireActivity throws.
        Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment)
                .navigate(R.id.action_userCenterWeChatLoginFragment_to_userCenterLoginRegisterFragment);
    }
}
