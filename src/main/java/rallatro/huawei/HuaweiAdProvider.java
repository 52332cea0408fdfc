/*
 * Serves banner, interstitial and rewarded ads through the HMS ads SDK according to an AdConfig
 * read from stored settings or a bundled asset. attachActivity must run before the ad methods,
 * since it sets the activity they build ads and read preferences with, reloads the config and
 * registers a local broadcast receiver. Load methods find a slot by position in config2, create
 * the SDK object and, on a successful load, append a holder to bannerViews, interstitialHolders or
 * rewardHolders. Show methods take the first loaded holder for that position and mark it unloaded;
 * the ads-removed broadcast and release also mark holders unloaded.
 */
package rallatro.huawei;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.AdProvider;
import app.ads.AppOpenAdRequest;
import app.ads.ConsentCallback;
import app.ads.RewardedAdCallback;
import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;

import account.callbacks.AppUtils;

import app.config.ConfigStore;
import app.util.AssetReader;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.HwAds;
import com.huawei.hms.ads.InterstitialAd;
import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.reward.Reward;
import com.huawei.hms.ads.reward.RewardAd;
import com.huawei.hms.ads.reward.RewardAdLoadListener;
import com.huawei.hms.ads.reward.RewardAdStatusListener;
import com.draveto.module.rallatro.huawei.SplashActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class HuaweiAdProvider extends AdProvider {

    /**
     * Pairs a loaded banner with the container it was added to, so the ads-removed receiver can
     * empty that container and release can destroy the view.
     */
    public static class BannerHolder {
        public BannerView view;
        public ViewGroup container;
    }

    /**
     * Interstitial for a popup slot; loaded stays true from a successful load until it is shown or
     * cleared, and callback keeps the request passed to showAppOpenAd.
     */
    public static class InterstitialHolder {
        public AdConfig.PopupSlot slot;
        public InterstitialAd ad = null;
        public AppOpenAdRequest callback;
        public boolean loaded = false;
    }

    /**
     * Rewarded ad for a reward slot; showRewardedAd only picks holders whose loaded flag is true.
     */
    public static class RewardHolder {
        public AdConfig.RewardSlot slot;
        public RewardAd ad = null;
        public boolean loaded = false;
    }

    public static class ListHolder {
        public ListHolder() {
            new ArrayList<>();
        }
    }

    public final ArrayList<BannerHolder> bannerViews = new ArrayList<>();
    public final ArrayList<InterstitialHolder> interstitialHolders = new ArrayList<>();
    public final ArrayList<RewardHolder> rewardHolders = new ArrayList<>();
    public final ArrayList<ListHolder> placeholders = new ArrayList<>();
    /**
     * Replaced by each loadConfig call; it stays null until initialize, requestConsent,
     * attachActivity or hasSplashSlot has run, and the load and lookup methods dereference it
     * without a check.
     */
    public AdConfig config2 = null;
    /**
     * Set by attachActivity and unregistered in release.
     */
    public BroadcastReceiver adsRemovedReceiver = null;

    @Override
    public String getProviderName() {
        return "huawei";
    }

    @Override
    public void initialize(Application application) {
        loadConfig(application.getApplicationContext());
    }

    @Override
    public void requestConsent(Context context, ConsentCallback callback) {
        loadConfig(context);
        // The config is reloaded and the SDK initialised before consent is reported; the callback
        // always receives true and no prompt is shown.
        HwAds.init(context);
        callback.onConsentResult(true);
    }

    @Override
    public void showBannerAd(String position, ViewGroup container) {
        // With ads disabled nothing is loaded and the container is left untouched.
        if (!AdManager.adsEnabled) {
            return;
        }
        // First banner slot whose position matches; slot is reset after each miss, so no match
        // leaves null and the method returns without loading.
        AdConfig.BannerSlot slot = null;
        for (int i = 0; i < config2.banners.size(); i++) {
            slot = config2.banners.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        if (slot == null) {
            return;
        }
        // The banner is built on the attached activity at the slot's size, for example 360 by 144
        // when the JSON gives no width or height.
        BannerView banner = new BannerView(activity);
        banner.setAdId(slot.codeId);
        banner.setBannerAdSize(new BannerAdSize(slot.width, slot.height));
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The container is shown and cleared only once an ad arrives, so a failed load
                // leaves it as it was; each successful load appends another holder.
                container.setVisibility(View.VISIBLE);
                container.removeAllViews();
                container.addView(banner);
                BannerHolder holder = new BannerHolder();
                holder.view = banner;
                holder.container = container;
                bannerViews.add(holder);
            }

            @Override
            public void onAdFailed(int errorCode) {
                // Failures are only logged and nothing retries the load.
                Log.e("huawei", "onAdFailed, errorCode: " + errorCode);
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeave() {

            }

            @Override
            public void onAdClosed() {

            }
        });
        AdParam adParam = new AdParam.Builder().build();
        banner.loadAd(adParam);
    }

    /**
     * Loads an interstitial from a popup slot and reports the result through the delayed-start
     * callback. Failures to load report false.
     */
    @Override
    public void loadPopupAd(String position, DelayedStartCallback callback) {
        // Every early exit still reports false, so a caller waiting on the callback always gets an
        // answer.
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        AdConfig.PopupSlot slot = null;
        for (int i = 0; i < config2.popups.size(); i++) {
            slot = config2.popups.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        if (slot == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        // The holder joins interstitialHolders only in onAdLoaded, so showAppOpenAd never finds an
        // ad that did not load.
        final InterstitialHolder holder = new InterstitialHolder();
        holder.slot = slot;
        final InterstitialAd interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdId(slot.codeId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                holder.ad = interstitialAd;
                holder.loaded = true;
                interstitialHolders.add(holder);

                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onAdFailed(int i) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeave() {
            }

            @Override
            public void onAdClosed() {
                if (holder.callback != null) {
                    int status = AdActivity.status;
                }
            }

            @Override
            public void onAdImpression() {
            }
        });
        AdParam adParam = new AdParam.Builder().build();
        interstitialAd.loadAd(adParam);
    }

    /**
     * Loads a rewarded ad for the reward slot at this position, not a popup slot, and reports the
     * outcome through onAdLoadResult; on success it appends a loaded RewardHolder that
     * showRewardedAd can later use.
     */
    @Override
    public void loadInterstitialAd(String position, AdLoadCallback callback) {
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }
        AdConfig.RewardSlot slot = config2.findRewardByPosition(position);
        if (slot == null) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }
        RewardAd rewardAd = new RewardAd(activity, slot.codeId);

        rewardAd.loadAd(new AdParam.Builder().build(), new RewardAdLoadListener() {
            @Override
            public void onRewardAdFailedToLoad(int i) {
                if (callback != null) {
                    callback.onAdLoadResult(false);
                }
            }

            @Override
            public void onRewardedLoaded() {
                RewardHolder holder = new RewardHolder();
                holder.slot = slot;
                holder.ad = rewardAd;
                holder.loaded = true;
                rewardHolders.add(holder);
                if (callback != null) {
                    callback.onAdLoadResult(true);
                }
            }
        });
    }

    /**
     * Each call reloads config2 and stores a new receiver in adsRemovedReceiver in place of the
     * previous value.
     */
    @Override
    public void attachActivity(FragmentActivity fragmentActivity) {
        activity = fragmentActivity;
        loadConfig(fragmentActivity.getApplicationContext());

        adsRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // On the ads-removed broadcast banners are emptied and hidden, and interstitial
                // and reward holders are marked unloaded while keeping their ad objects, so show
                // calls return false until a new load.
                for (BannerHolder holder : bannerViews) {
                    if (holder.container != null) {
                        holder.container.removeAllViews();
                        holder.container.setVisibility(View.GONE);
                    }
                }

                for (HuaweiAdProvider.InterstitialHolder holder : interstitialHolders) {
                    holder.loaded = false;
                }

                for (RewardHolder holder : rewardHolders) {
                    holder.loaded = false;
                }

                for (ListHolder holder : placeholders) {
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent through it within this
        // process reach the receiver.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(adsRemovedReceiver,
                new IntentFilter("com.draveto.module.rallatro.ACTION_ADS_REMOVED"));
    }

    /**
     * Destroys banners and drops ad references. Holders stay in their lists, marked unloaded.
     */
    @Override
    public void release() {
        for (BannerHolder holder : bannerViews) {
            holder.container = null;
            holder.view.destroy();
        }
        for (InterstitialHolder holder : interstitialHolders) {
            holder.ad = null;
            holder.loaded = false;
        }
        for (RewardHolder holder : rewardHolders) {
            holder.ad = null;
            holder.loaded = false;
        }
        for (ListHolder holder : placeholders) {
        }

        // Unregistering goes through activity, so this step needs attachActivity to have set it;
        // when no receiver was registered the step is skipped.
        if (adsRemovedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(adsRemovedReceiver);
        }
    }

    @Override
    public void setPersonalAdsEnabled(boolean enabled) {
        // Stores the choice under ads_use_personal_info through AppUtils; nothing in this class
        // reads it back.
        AppUtils.putBoolean(activity.getApplicationContext(), "ads_use_personal_info", enabled);
    }

    @Override
    public boolean showRewardedAd(String position, RewardedAdCallback callback) {
        // Picks the first holder for this position that is still loaded, skipping holders that
        // were already shown or cleared.
        RewardHolder holder = null;
        for (int i = 0; i < rewardHolders.size(); i++) {
            holder = rewardHolders.get(i);
            if (holder.slot.position.equals(position) && holder.loaded) {
                break;
            }
            holder = null;
        }
        if (holder == null) {
            // No ready ad is reported as a denied reward: the callback receives false and the
            // method returns false.
            if (callback != null) {
                callback.onPermissionResult(false);
            }
            return false;
        }
        final RewardHolder current = holder;
        holder.ad.show(activity, new RewardAdStatusListener() {

            // Set by onRewarded and reported on close, so a user who closes the ad before earning
            // the reward gets false.
            boolean rewarded = false;

            @Override
            public void onRewardAdClosed() {
                if (callback != null) {
                    callback.onPermissionResult(rewarded);
                }
            }

            @Override
            public void onRewardAdFailedToShow(int errorCode) {
                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            }

            @Override
            public void onRewardAdOpened() {

            }

            @Override
            public void onRewarded(Reward reward) {
                rewarded = true;
                // Views are counted only for capped slots; with a limit of -1 the count is left
                // alone and isAdReady never blocks the slot.
                if (current.slot.limit != -1) {
                    rewardCount(current.slot.position);
                }
            }

        });
        // Marked unloaded as soon as show is called, before any listener fires, so the same ad
        // cannot be shown twice.
        holder.loaded = false;
        return true;
    }

    /**
     * Increments the per-position counter that isAdReady compares with the slot limit, for example
     * rewarded_count_shop going from 2 to 3; apply writes it asynchronously.
     */
    private void rewardCount(String position) {
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("rallatro_huawei_pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        int count = preferences.getInt(rewardCountKey(position), 0);
        edit.putInt(rewardCountKey(position), count + 1);
        edit.apply();
    }

    public final String rewardCountKey(String position) {
        return String.format("rewarded_count_%s", position);
    }

    /**
     * Answers from the config and stored counts only; it does not check for a loaded RewardHolder,
     * so true does not guarantee showRewardedAd will succeed.
     */
    @Override
    public boolean isAdReady(String position) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        AdConfig.RewardSlot slot = config2.findRewardByPosition(position);
        if (slot == null) {
            return false;
        }
        // With limit 3, counts 0 to 2 return true and 3 or more return false; a limit of 0 always
        // returns false.
        if (slot.limit != -1) {
            SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("rallatro_huawei_pref", Context.MODE_PRIVATE);
            int count = preferences.getInt(rewardCountKey(position), 0);
            if (count >= slot.limit) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean hasSplashSlot(String position, Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        // Reloads the config from this activity's context first, replacing config2, so the answer
        // reflects the currently stored config.
        loadConfig(activity.getApplicationContext());
        AdConfig.SplashSlot slot = config2.findSplashByPosition(position);
        return slot != null;
    }

    /**
     * Shows a loaded popup-slot interstitial, not a splash slot, using the same
     * first-loaded-holder scan as showRewardedAd.
     */
    @Override
    public boolean showAppOpenAd(String position, AppOpenAdRequest request) {
        InterstitialHolder holder = null;
        for (int i = 0; i < interstitialHolders.size(); i++) {
            holder = interstitialHolders.get(i);
            if (holder.slot.position.equals(position) && holder.loaded) {
                break;
            }
            holder = null;
        }
        if (holder == null) {
            if (request != null) {
                int status = AdActivity.status;
            }
            return false;
        }
        // The request is kept on the holder for the close listener, and the holder is marked
        // unloaded right after show.
        holder.callback = request;
        holder.ad.show(activity);
        holder.loaded = false;
        return true;
    }

    /**
     * Starts SplashActivity in a new task and returns true whenever ads are enabled; it does not
     * check for a loaded ad or a splash slot.
     */
    @Override
    public boolean isAppOpenAdReady(Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return true;
    }

    /**
     * The huawei_config string inside the stored ads_config JSON takes precedence; a missing key,
     * empty value or unparsable JSON falls back to the bundled asset.
     */
    public final void loadConfig(Context context) {
        String str = ConfigStore.getString(context, "ads_config");
        String confStr = null;
        if (!TextUtils.isEmpty(str)) {
            try {
                JSONObject obj = new JSONObject(str);
                if (obj.has("huawei_config")) {
                    confStr = obj.getString("huawei_config");
                }
            } catch (Exception e) {
            }
        }
        if (TextUtils.isEmpty(confStr)) {
            confStr = AssetReader.readAsset(context, "smartapp/huawei.config");
        }
        if (TextUtils.isEmpty(confStr)) {
            // An AdConfig is built even when both sources are empty; its parse then fails, every
            // list stays empty and all slot lookups miss.
            Log.e("huawei", "init failed, file huawei.config not found. ");
        }

        config2 = new AdConfig(confStr);
    }
}
