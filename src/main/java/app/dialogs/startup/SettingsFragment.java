/*
 * Holds the settings page fragments; the outer class has no code of its own.
 * CommonSettingsFragment binds each row of the settings layout to its own click listener. Most
 * listeners receive the fragment and find the activity only when clicked.
 */
package app.dialogs.startup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import app.core.BaseFragment;

/**
 * The settings pages.
 */
public final class SettingsFragment {

    /**
     * Settings list: user centre, privacy settings, privacy policy, terms of service, rating,
     * feedback and the third-party SDK checklist.
     */
    public static class CommonSettingsFragment extends BaseFragment {
        public CommonSettingsFragment() {
            super(R.layout.smartapp_ixlaria_fragment_settings);
        }

        @Override
        public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Each listener keeps the fragment, not the activity, so it uses whichever activity
            // hosts the fragment at click time.
            view.findViewById(R.id.user_center).setOnClickListener(new OpenActivityClickListener(this));
            // The personalised-ads switch that the privacy policy points to ("设置-隐私").
            view.findViewById(R.id.privacy_settings).setOnClickListener(v -> startActivity(new Intent(requireActivity(), SmartFragmentActivity.class)
                    .putExtra("extra_fragment_class_name", PrivacySettingsFragment.class.getName())));
            view.findViewById(R.id.privacy_policy).setOnClickListener(new RequireActivityClickListener(this));
            view.findViewById(R.id.terms_service).setOnClickListener(new SettingsTermsOfServiceClickListener(this));
            view.findViewById(R.id.rate_us).setOnClickListener(new SettingsRateUsClickListener(this));
            view.findViewById(R.id.feedback).setOnClickListener(new RequireActivityClickListener4(this));
            view.findViewById(R.id.third_party_checklist).setOnClickListener(new ThirdPartyChecklistClickListener(this));
        }
    }
}
