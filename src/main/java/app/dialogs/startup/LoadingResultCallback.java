/*
 * Runs after the startup loading step. A true result sets up analytics, decides whether ads are on
 * and then requests ad consent. When consent reports back, LoadingFinishCallback opens the main
 * activity. A false result does nothing.
 */
package app.dialogs.startup;

import android.content.Context;

import com.draveto.module.smartapp.style.ixlaria.StartLoadingFragment;

import java.util.Objects;

import account.callbacks.AppUtils;
import app.ads.AdManager;
import app.ads.AdProvider;
import app.analytics.AnalyticsRegistry;

public final class LoadingResultCallback implements StartLoadingFragment.ResultCallback {
    public final StartLoadingFragment fragment;

    public LoadingResultCallback(StartLoadingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(boolean result) {
        StartLoadingFragment host = fragment;
        Objects.requireNonNull(host);
        if (result) {
            if (host.getContext() != null) {
                AnalyticsRegistry.createSdk();
            }
            StartLoadingFragment.ResultCallback callback = new LoadingFinishCallback(host);
            Context targetContext = host.getContext();
            if (targetContext != null) {
                boolean disableAds = false;
                // Reading the launch intent throws if no activity is attached. The exception is
                // swallowed and the flag stays false.
                try {
                    disableAds = host.requireActivity().getIntent().getBooleanExtra("'disable_ads'", false);
                } catch (Exception e) {
                }
                // Ads are disabled if any of these holds: the user is VIP, the stored
                // "ads_enabled" preference is false (it defaults to true), or the intent flag is
                // set.
                if (AppUtils.isVip(targetContext) || !AppUtils.getBoolean(targetContext, "ads_enabled", true) || disableAds) {
                    AdManager.disableAds(targetContext);
                } else {
                    AdManager.enableAds();
                }
                AdProvider provider = AdManager.createAdProvider();
                // Consent is requested only with a non-null context, so a fragment with no context
                // never moves on to the main activity.
                provider.requestConsent(targetContext, callback::onResult);
            }
        }
    }
}
