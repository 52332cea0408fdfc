/*
 * Opens the reset-password screen from the login screen through the navigation graph, passing
 * along the phone number the login fragment holds under the "phone_number" key.
 */
package app.ixlaria.usercenter;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.UserCenterLoginFragment;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final UserCenterLoginFragment fragment;

    public ForgotPasswordClickListener(UserCenterLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // Read at click time, not at construction, so the number current when the user taps is the
        // one passed; a null value is stored as it is.
        args.putString("phone_number", fragment.phoneNumber);
        NavController navController = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
        navController.navigate(R.id.action_userCenterLoginFragment_to_userCenterResetPasswordFragment, args);
    }
}
