/*
 * Implements every ad operation as a refusal. Readiness checks and show methods return false and
 * banners draw nothing. Load and rewarded calls report failure synchronously to a non-null
 * callback. AdManager uses this class by default, after disableAds, and when the configured
 * provider cannot be created.
 */
package app.ads;

import android.app.Activity;
import android.view.ViewGroup;

import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;

public class NoOpAdProvider extends AdProvider {

    @Override
    public boolean isAdReady(String placement) {
        return false;
    }

    @Override
    public boolean isAppOpenAdReady(Activity activity) {
        return false;
    }

    @Override
    public void loadPopupAd(String placement,
                             DelayedStartCallback callback) {
        // A null callback is tolerated; a non-null one gets false before this method returns.
        if (callback != null) {
            callback.onResult(false);
        }
    }
    @Override
    public void loadInterstitialAd(String placement,
                                   AdLoadCallback callback) {
        if (callback != null) {
            callback.onAdLoadResult(false);
        }
    }

    @Override
    public boolean hasSplashSlot(String placement,
                                      Activity activity) {
        return false;
    }

    @Override
    public boolean showRewardedAd(String placement,
                                  RewardedAdCallback callback) {
        // Denies the reward at once so a caller waiting on the callback can move on without
        // granting it.
        if (callback != null) {
            callback.onPermissionResult(false);
        }
        return false;
    }

    @Override
    public void showBannerAd(String placement,
                             ViewGroup adContainer) {
        // No Op
    }

    @Override
    public boolean showAppOpenAd(String placement,
                                 AppOpenAdRequest request) {
        if (request != null) {
            int state = AdActivity.STATE_NONE;
        }
        return false;
    }

    @Override
    public String getProviderName() {
        return "empty";
    }
}
