/*
 * Applies the personalised-ads switch. It creates an ad provider, attaches this fragment, passes
 * the new setting and releases the provider. It then stores the choice under
 * smartapp_ads_use_personal_info.
 */
package app.dialogs.startup;

import android.util.Log;
import android.widget.CompoundButton;

import account.callbacks.AppUtils;
import app.ads.AdManager;
import app.ads.AdProvider;

public final class PersonalInfoToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PrivacySettingsFragment fragment;

    public PersonalInfoToggleListener(PrivacySettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        Log.e("test", "isChecked: " + checked);

        // A new provider is made for each toggle and released right after, so none is held between
        // changes.
        AdProvider adProvider = AdManager.createAdProvider();
        adProvider.attachFragment(fragment);
        adProvider.setPersonalAdsEnabled(checked);
        adProvider.release();
        AppUtils.putBoolean(fragment.requireContext(), "smartapp_ads_use_personal_info", checked);
    }
}
