/*
 * Accept button of the privacy policy screen. It records the approval under
 * privacy_policy_approved, then navigates from the policy to the start loading destination in the
 * activity's nav_host_fragment.
 */
package app.dialogs.startup;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.PrivacyPolicyFragment;

import account.callbacks.AppUtils;

public final class PrivacyAcceptListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyAcceptListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The approval is saved before navigation starts.
        AppUtils.putBoolean(fragment.requireContext(), "privacy_policy_approved", true);
        NavController controller = Navigation.findNavController(fragment.requireActivity(), R.id.nav_host_fragment);
        controller.navigate(R.id.action_privacy_policy_to_start_loading);
    }
}
