/*
 * Settings screen that links to the privacy policy and terms pages and toggles whether personal
 * ads are enabled. A switch image mirrors the stored flag.
 */
package com.dalreno.shouzhang.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.base.SimpleBaseActivity;
import app.media.MediaUtils;
import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.R;

@Deprecated
public class PrivacyPolicyMoreActivity extends SimpleBaseActivity implements View.OnClickListener {
    public ImageView adsSwitchView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy_more);

        bindBackButton();

        adsSwitchView = findViewById(R.id.ads_switch);
        // The image is set from the flag once here, and afterwards only by the toggle in onClick,
        // so the image and the flag stay in step.
        adsSwitchView.setImageResource(adService.isPersonalAdsEnabled() ? R.drawable.k : R.drawable.g);

        findViewById(R.id.privacy_info).setOnClickListener(this);
        findViewById(R.id.user_agreement_info).setOnClickListener(this);
        findViewById(R.id.ads_layout).setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.privacy_info:
                DefaultStylePageUtils.openPrivacyPolicy(this);
                break;

            case R.id.user_agreement_info:
                DefaultStylePageUtils.openTermsOfService(this);
                break;

            case R.id.ads_layout:
                // The old value drives both steps: an enabled flag is stored as false, and the
                // switch shows g, the drawable used for the off state at creation.
                boolean isAdsEnabled = adService.isPersonalAdsEnabled();

                adService.setPersonalAdsEnabled(!isAdsEnabled);

                adsSwitchView.setImageResource(isAdsEnabled ? R.drawable.g : R.drawable.k);
                break;

            default:
                break;
        }
    }
}
