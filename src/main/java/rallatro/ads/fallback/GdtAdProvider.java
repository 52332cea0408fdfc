/*
 * Adapts the app's AdProvider contract to the com.qq.e ad SDK, with slots taken from an AdConfig
 * built from the stored "ads_config" value or, failing that, a bundled asset. Loading and showing
 * are split. A load method creates a holder, starts the SDK load and appends the holder to a list.
 * An SDK callback then sets the holder's ready flag, and the matching show method takes the first
 * ready holder for the position and clears the flag, so each loaded ad is shown once. config4 must
 * be loaded through initialize, requestConsent or attachActivity, and an activity attached, before
 * ads are requested. A local ACTION_ADS_REMOVED broadcast hides banners and marks loaded popups
 * and rewards unready.
 */
package rallatro.ads.fallback;

import app.base.core.ads.fallback.FallbackAdBase;
import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.AdBase;
import app.ads.AdManager;
import app.ads.AdProvider;
import app.ads.AdLoadCallback;
import app.ads.AppOpenAdRequest;
import app.ads.ConsentCallback;
import app.ads.RewardedAdCallback;

import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;

import account.callbacks.AppUtils;

import app.config.ConfigStore;
import app.util.AssetReader;

import com.draveto.module.rallatro.gdt.SplashActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class GdtAdProvider extends AdProvider {

    /**
     * Keeps the view with its container so the ads-removed receiver can empty and hide the
     * container and release can destroy the view.
     */
    public static class BannerHolder {
        public ViewGroup container;
        public UnifiedBannerView view;
    }

    /**
     * ready is set when the video is cached and cleared when shown. callback is stored at show
     * time and read when the ad closes.
     */
    public static class RewardHolder {
        public AdConfig.RewardEntry entry;
        public RewardVideoAD ad;
        public RewardedAdCallback callback;
        public boolean ready = false;
    }

    /**
     * callback is filled by showAppOpenAd just before showing, so it stays null for popups that
     * were loaded but never shown.
     */
    public static class PopupHolder {
        public AdConfig.PopupEntry entry;

        public AppOpenAdRequest callback;

        public UnifiedInterstitialAD ad;
        public boolean ready = false;
    }

    public static class AdGroup {
        public List<AdBase> ads = new ArrayList<>();
    }

    public static class SplashHolder {
        public SplashAD splashAd;
    }

    /**
     * Holders are appended on each load call and not removed by this class, so repeated loads for
     * one position accumulate entries. Show lookups take the first one that is ready.
     */
    public final ArrayList<BannerHolder> banners = new ArrayList<>();
    public final ArrayList<PopupHolder> popups = new ArrayList<>();
    public final ArrayList<RewardHolder> rewards = new ArrayList<>();
    public final ArrayList<AdGroup> groups = new ArrayList<>();

    public BroadcastReceiver receiver = null;

    /**
     * Replaced by each loadConfig call, so a later call picks up a changed stored configuration.
     */
    public AdConfig config4 = null;

    @Override
    public String getProviderName() {
        return "gdt";
    }

    @Override
    public void initialize(Application application) {
        loadConfig(application.getApplicationContext());
    }

    @Override
    public void requestConsent(Context context, ConsentCallback callback) {
        // The config is loaded first because SDK init needs appId. The SDK flag is the inverse of
        // the stored preference: stored true maps to 0 and false maps to 1. Consent is always
        // reported as granted.
        loadConfig(context);

        boolean usePersonalInfo = AppUtils.getBoolean(context, "ads_use_personal_info", true);
        GlobalSetting.setPersonalizedState(!usePersonalInfo ? 1 : 0);

        // 进行初始化
        GDTAdSdk.init(context, config4.appId);
        callback.onConsentResult(true);
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        this.activity = activity;

        loadConfig(activity.getApplicationContext());

        // Makes the ads-removed broadcast hide every banner container and make every loaded popup
        // and reward unavailable to the show methods, without destroying the SDK objects.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                for (BannerHolder holder : banners) {
                    if (holder.container != null) {
                        holder.container.removeAllViews();
                        holder.container.setVisibility(View.GONE);
                    }
                }

                for (PopupHolder holder : popups) {
                    holder.ready = false;
                }

                for (RewardHolder holder : rewards) {
                    holder.ready = false;
                }

                for (AdGroup group : groups) {
                    for (AdBase adBase : group.ads) {
                        if (adBase instanceof FallbackAdBase) {
                            Objects.requireNonNull((FallbackAdBase) adBase);
                        }
                    }
                }
            }
        };
        // Registered on the application context's LocalBroadcastManager, and release unregisters
        // it through the same context.
        LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).registerReceiver(receiver,
                new IntentFilter("com.draveto.module.rallatro.ACTION_ADS_REMOVED"));
    }

    @Override
    public void release() {
        // Banner views and popup ads are destroyed, while reward holders only drop their ad
        // reference and readiness.
        for (BannerHolder holder : banners) {
            holder.container = null;
            holder.view.destroy();
        }

        for (PopupHolder holder : popups) {
            holder.ad.destroy();
        }

        for (RewardHolder holder : rewards) {
            holder.ad = null;
            holder.ready = false;
        }

        for (AdGroup group : groups) {
            for (AdBase adBase : group.ads) {
                if (adBase instanceof FallbackAdBase) {
                    Objects.requireNonNull((FallbackAdBase) adBase);
                    throw null;
                }
            }
        }

        // The receiver exists only if attachActivity ran.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(receiver);
        }
    }

    @Override
    public void setPersonalAdsEnabled(boolean enabled) {

        // Persisted under the same key that requestConsent reads, so the choice also applies at
        // the next SDK init.
        AppUtils.putBoolean(activity.getApplicationContext(), "ads_use_personal_info", enabled);
        GlobalSetting.setPersonalizedState(!enabled ? 1 : 0);
    }


    /**
     * Banner
     */


    @Override
    public void showBannerAd(String position, ViewGroup container) {
        if (!AdManager.adsEnabled) {
            return;
        }
        AdConfig.BannerEntry bannerEntry = null;
        // Takes the first configured banner whose position matches. With no match the container is
        // left untouched and nothing is tracked.
        for (int i = 0; i < config4.banners.size(); i++) {
            AdConfig.BannerEntry entry = config4.banners.get(i);
            if (entry.position.equals(position)) {
                bannerEntry = entry;
                break;
            }
        }
        if (bannerEntry == null) {
            return;
        }
        BannerHolder holder = new BannerHolder();
        UnifiedBannerView bv = new UnifiedBannerView(this.activity, bannerEntry.codeId, new UnifiedBannerADListener() {
            @Override
            public void onADReceive() {

            }

            @Override
            public void onADExposure() {
            }


            @Override
            public void onADClosed() {
                // Hides the container captured from this call, leaving other banner containers
                // visible.
                container.setVisibility(View.GONE);
            }

            @Override
            public void onADClicked() {
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onNoAD(AdError error) {
                Log.d("gdt", String.format("loadBanner, onError,code: %d, message: %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }
        });

        // Example: on a display 1080 pixels wide the banner is 1080 x round(1080 / 6.4) = 1080 x
        // round(168.75) = 1080 x 169.
        container.setVisibility(View.VISIBLE);
        Point size = new Point();
        this.activity.getWindowManager().getDefaultDisplay().getSize(size);
        // full screen width, height at a 6.4:1 ratio
        container.addView(bv, new FrameLayout.LayoutParams(
                size.x, Math.round(size.x / 6.4f)));

        bv.loadAD();

        holder.view = bv;
        holder.container = container;
        banners.add(holder);
    }

    /**
     * PopUp
     */


    @Override
    public void loadPopupAd(String position, DelayedStartCallback callback) {
        // The callback hears false at once when ads are disabled or no popup entry matches.
        // Otherwise the listener reports the result later.
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        AdConfig.PopupEntry entry = null;
        for (int i = 0; i < config4.popups.size(); i++) {
            AdConfig.PopupEntry entry1 = config4.popups.get(i);
            if (entry1.position.equals(position)) {
                entry = entry1;
                break;
            }
        }
        if (entry == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // Video popups are loaded with loadFullScreenAD and sound on in both player and detail
        // page. showAppOpenAd pairs this with showFullScreenAD, and other types with show().
        if ("video".equals(entry.type)) {
            PopupHolder holder = new PopupHolder();
            holder.entry = entry;

            holder.ad = new UnifiedInterstitialAD(this.activity, entry.codeId, new VideoPopupAdListener(this, holder, callback));
            VideoOption option = new VideoOption.Builder()
                    .setAutoPlayPolicy(1)
                    .setAutoPlayMuted(false)
                    .setDetailPageMuted(false)
                    .build();
            holder.ad.setVideoOption(option);
            holder.ad.loadFullScreenAD();
            popups.add(holder);
        } else {
            // Non-video popups use the standard interstitial load, reported through
            // PopupAdListener.
            PopupHolder holder = new PopupHolder();
            holder.entry = entry;

            holder.ad = new UnifiedInterstitialAD(this.activity, entry.codeId, new PopupAdListener(this, holder, callback));
            holder.ad.loadAD();
            popups.add(holder);
        }
    }

    @Override
    public boolean showAppOpenAd(String position, AppOpenAdRequest request) {
        PopupHolder holder = null;
        // Only a holder already marked ready by its listener qualifies. Loaded-but-uncached or
        // already-shown holders for the same position are skipped.
        for (PopupHolder holder1 : popups) {
            if (holder1.entry.position.equals(position)) {
                if (holder1.ready) {
                    holder = holder1;
                    break;
                }
            }
        }

        if (holder == null) {
            if (request != null) {
                int state = AdActivity.state;
            }
            return false;
        }

        // Stored before showing so the listener's onADClosed can see which request this display
        // belongs to.
        holder.callback = request;

        UnifiedInterstitialAD interstitialAD = holder.ad;
        // Attached on every show. Only video errors are logged, and the other playback events are
        // ignored.
        UnifiedInterstitialMediaListener  interstitialADMedaListener = new UnifiedInterstitialMediaListener() {

            @Override
            public void onVideoInit() {

            }

            @Override
            public void onVideoLoading() {

            }

            @Override
            public void onVideoReady(long duration) {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onVideoError(AdError error) {
                Log.d("gdt", String.format("showPopup, onVideoError,code: %d, message: %s", error.getErrorCode(),
                        error.getErrorMsg()));
            }

            @Override
            public void onVideoPageOpen() {


            }

            @Override
            public void onVideoPageClose() {

            }
        };
        interstitialAD.setMediaListener(interstitialADMedaListener);


        // If the SDK reports the ad as invalid, nothing is shown, the holder is consumed and false
        // is returned.
        if (!interstitialAD.isValid()) {
            holder.callback = null;
            holder.ready = false;
            return false;
        }
        // The show call matches how the ad was loaded: full-screen for type "video", the standard
        // interstitial otherwise.
        if ("video".equals(holder.entry.type)) {

            if (interstitialAD.isValid()) {
                interstitialAD.showFullScreenAD(activity);
            }

        } else {
            if (interstitialAD.isValid()) {
                interstitialAD.show();
            }
        }

        // consumed!
        holder.ready = false;
        return true;
    }

    /**
     * App Open
     */
    @Override
    public boolean isAppOpenAdReady(Activity activity) {
        // Beyond answering the question, this launches SplashActivity in a new task whenever ads
        // are enabled and reports true. Whether an ad actually appears is decided inside that
        // activity.
        if (!AdManager.adsEnabled) {
            return false;
        }

        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        return true;
    }


    @Override
    public boolean hasSplashSlot(String position, Activity activity) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        // Reloads the config each time so a slot added to the stored config is seen without
        // restarting.
        loadConfig(activity.getApplicationContext());

        return config4.findSplash(position) != null;
    }

    /**
     * Looks the position up in rewardList and loads a rewarded video. The callback receives true
     * once the video is cached, or false on disabled ads, no entry, or an error before caching.
     */
    @Override
    public void loadInterstitialAd(String position, AdLoadCallback callback) {
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }

        AdConfig.RewardEntry entry = config4.findReward(position);
        if (entry == null) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }

        RewardHolder holder = new RewardHolder();
        holder.entry = entry;

        holder.ad = new RewardVideoAD(this.activity, entry.codeId, new RewardVideoADListener() {
            // Per-load state: set when the SDK grants the reward and reported to the show-time
            // callback on close, so closing early yields false.
            public boolean rewarded = false;

            // Set once the video is cached, so later errors are not reported as load failures.
            public boolean cached = false;

            @Override
            public void onADShow() {
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onADClick() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                rewarded = true;
            }

            @Override
            public void onADClose() {
                if (holder.callback != null) {
                    holder.callback.onPermissionResult(rewarded);
                }
            }

            @Override
            public void onError(AdError error) {
                Log.d("gdt", String.format("loadReward, onError,code: %d, message: %s", error.getErrorCode(),
                        error.getErrorMsg()));
                // After caching, load success has already been reported, so an error must not send
                // a second, contradictory load result.
                if (callback != null && !cached) {
                    callback.onAdLoadResult(false);
                }
            }

            @Override
            public void onADLoad() {
            }

            @Override
            public void onVideoCached() {
                // Marks the holder showable by showRewardedAd and reports load success.
                holder.ready = true;
                cached = true;
                if (callback != null) {
                    callback.onAdLoadResult(true);
                }
            }
        });

        holder.ad.loadAD();
        rewards.add(holder);
    }

    @Override
    public boolean showRewardedAd(String position, RewardedAdCallback callback) {
        RewardHolder holder = null;
        // First ready holder for the position wins. With none, the callback is told no reward and
        // false is returned without showing anything.
        for (RewardHolder holder1 : rewards) {
            if (holder1.entry.position.equals(position)) {
                if (holder1.ready) {
                    holder = holder1;
                    break;
                }
            }
        }

        if (holder == null) {
            if (callback != null) {
                callback.onPermissionResult(false);
            }
            return false;
        }

        // The callback is set before showAD so the listener's onADClose reports to this caller.
        holder.callback = callback;
        holder.ad.showAD();

        // consumed!
        holder.ready = false;

        return true;
    }

    @Override
    public boolean isAdReady(String position) {
        if (!AdManager.adsEnabled) {
            return false;
        }
        // Only checks that the position is configured, not that a holder has finished loading, so
        // this can be true before any video is cached.
        return config4.findReward(position) != null;
    }



    /**
     * Lookup order: the "gdt_config" string inside the stored "ads_config" JSON, then the bundled
     * asset "smartapp/gdt.config". Invalid stored JSON or a missing key falls through to the
     * asset. If both are empty, an error is logged and AdConfig still gets built with null,
     * leaving appId null and every list empty.
     */
    public final void loadConfig(Context context) {
            String s = ConfigStore.getConfig(context, "ads_config");
        String json = null;
        if (!TextUtils.isEmpty(s)) {
            try {
                JSONObject o = new JSONObject(s);
                if (o.has("gdt_config")) {
                    json = o.getString("gdt_config");
                }
            } catch (Exception ignored) {
            }
        }

        if (TextUtils.isEmpty(json)) {
            json = AssetReader.readText(context, "smartapp/gdt.config");
        }
        if (TextUtils.isEmpty(json)) {
            android.util.Log.e("gdt", "init failed, file gdt.config not found. ");
        }
        config4 = new AdConfig(json);
    }


    public interface SplashCallback {
        /**
         * success is true when the splash ad was dismissed after showing, and false when no ad
         * could be loaded.
         */
        void dismiss(boolean success);
    }


}
