/*
 * Privacy settings screen with one switch that controls whether ads use personal information, plus
 * a banner ad.
 */
package app.dialogs.startup;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.dalreno.shouzhang.R;

import account.callbacks.AppUtils;
import app.core.BaseFragment;

public class PrivacySettingsFragment extends BaseFragment {

    public PrivacySettingsFragment() {
        super(R.layout.smartapp_ixlaria_privcy_settings);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SwitchMaterial switchView = view.findViewById(R.id.ads_use_personal_info);
        switchView.setChecked(
                AppUtils.getBoolean(requireContext(), "smartapp_ads_use_personal_info", true));
        switchView.setOnCheckedChangeListener(new PersonalInfoToggleListener(this));

        // adService comes from BaseFragment. The banner fills banner_container at the
        // "banner_default" position.
        adService.showBannerAd("banner_default", view.findViewById(R.id.banner_container));
    }
}
