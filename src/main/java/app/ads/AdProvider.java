/*
 * Defines what an ad adapter provides: loading and showing interstitial, popup, splash, rewarded,
 * banner and app-open ads, each keyed by a placement string. AdManager.createAdProvider sets
 * config. attachActivity, or attachFragment, must run before isPersonalAdsEnabled or
 * setPersonalAdsEnabled, because both reach the application context through activity. Those two
 * methods read and write one shared preference key. initialize, requestConsent, onPause and
 * release have default bodies that subclasses may override.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import account.callbacks.AppUtils;
import app.dialogs.startup.DelayedStartCallback;

public abstract class AdProvider {
    public AdConfig config;     // 配置信息
    public FragmentActivity activity;  // 当前的Activity

    public void initialize(Application app) {
    }

    // 请求同意
    public void requestConsent(Context context,
                               ConsentCallback consentCallback) {
        // Grants consent at once, on the caller's thread, before this method returns.
        consentCallback.onConsentResult(true);
    }

    // 检查开关状态
    public boolean isPersonalAdsEnabled() {
        // Yields true when the key was never written; with no attached activity this throws
        // NullPointerException.
        return AppUtils.getBoolean(activity.getApplicationContext(),
                "ads_use_personal_info", true);
    }

    public abstract boolean isAdReady(String placement);

    public void attachFragment(Fragment fragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached to an
        // activity.
        FragmentActivity activity = fragment.requireActivity();
        attachActivity(activity);
    }

    public void attachActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    public abstract void loadInterstitialAd(String placement,
                                            AdLoadCallback callback);

    public abstract void loadPopupAd(String placement,
                                      DelayedStartCallback callback);

    public abstract boolean hasSplashSlot(String placement,
                                               Activity activity);

    public abstract boolean showRewardedAd(String placement,
                                           RewardedAdCallback callback);

    public abstract void showBannerAd(String placement,
                                      ViewGroup adContainer);

    public abstract boolean showAppOpenAd(String placement,
                                          AppOpenAdRequest request);

    public abstract boolean isAppOpenAdReady(Activity activity);


    public abstract String getProviderName();

    public void onPause() { }

    public void release() { }

    public void setPersonalAdsEnabled(boolean enabled) {
        AppUtils.putBoolean( activity.getApplicationContext(),
                "ads_use_personal_info", enabled);
    }

}
