/*
 * Decline button of the privacy policy screen. It finishes the hosting activity without writing
 * privacy_policy_approved.
 */
package app.dialogs.startup;

import android.view.View;

import com.draveto.module.smartapp.style.ixlaria.PrivacyPolicyFragment;

public final class PrivacyDeclineListener implements View.OnClickListener {
    public final PrivacyPolicyFragment fragment;

    public PrivacyDeclineListener(PrivacyPolicyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.requireActivity().finish();
    }
}
