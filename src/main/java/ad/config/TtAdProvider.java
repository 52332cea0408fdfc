/*
 * Connects the app's ad layer to the ad SDK: it reads slot settings from a stored config or a
 * bundled asset, initialises and starts the SDK, and loads and shows banner, popup, rewarded and
 * splash ads by position name. Loaded popups and rewarded videos are kept in the interstitials and
 * rewardAds lists with a ready flag, which load listeners set and the show methods look up by
 * position and clear after showing. Banner, popup and rewarded loads return early until
 * requestConsent's start succeeds and sets initialized, and attachActivity must supply the
 * activity before methods that use it. An ads-removed broadcast hides banners and clears ready
 * flags.
 */
package ad.config;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.dialogs.startup.AdActivity;
import app.dialogs.startup.DelayedStartCallback;
import app.dialogs.startup.NoOpCallback;

import account.callbacks.AppUtils;

import app.ads.AdBase;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.AdProvider;
import app.ads.AppOpenAdRequest;
import app.ads.ConsentCallback;
import app.ads.RewardedAdCallback;

import app.config.ConfigStore;
import app.util.AssetReader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draveto.module.rallatro.ttad.SplashActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class TtAdProvider extends AdProvider {
    /**
     * Static, so it is shared by all instances; set true in requestConsent's success callback, and
     * banner, popup and rewarded loads return early while it is false.
     */
    public static boolean initialized = false;

    /**
     * SharedPreferences file that holds the per-position rewarded counts keyed by rewardCountKey.
     */
    private static final String TTAD_PREF = "rallatro_ttad_pref";

    /**
     * Ads kept across calls. Entries are appended on each successful load or render attempt and
     * are not removed when shown, so one position can hold several entries; the show methods take
     * the first ready one.
     */
    public final ArrayList<BannerAdEntry> banners = new ArrayList<>();
    public final ArrayList<CachedAdEntry> interstitials = new ArrayList<>();
    public final ArrayList<RewardAdEntry> rewardAds = new ArrayList<>();

    public final ArrayList<SlotGroup> slotGroups = new ArrayList<>();

    @Override
    public String getProviderName() {
        return "ttad";
    }

    /**
     * The ad field holds either a TTNativeExpressAd or a TTFullScreenVideoAd, hence Object;
     * showAppOpenAd and release branch on its runtime type. For express ads loaded turns true on
     * render success; showAppOpenAd only picks entries with loaded set and clears it after
     * showing.
     */
    public static class CachedAdEntry {
        public AdConfig.PopupSlot slot;
        public Object ad;
        public boolean loaded = false;
    }

    public static class BannerAdEntry {
        public TTNativeExpressAd ad;
        public ViewGroup container;
    }

    /**
     * Cached is set when the video has finished caching and cleared when it is shown or ads are
     * removed, so showRewardedAd uses each entry at most once per cache.
     */
    public static class RewardAdEntry {
        public AdConfig.RewardSlot slot;
        public TTRewardVideoAd ad;
        public boolean cached = false;
    }

    /**
     * Parsed slot settings; null until loadConfig runs. Initialize, requestConsent, attachActivity
     * and hasSplashSlot each call loadConfig again, which replaces this object.
     */
    public AdConfig config3 = null;

    @Override
    public void initialize(Application context) {
        // The config is loaded first because buildAdConfig reads config3.appId, which would throw
        // while config3 is still null.
        loadConfig(context.getApplicationContext());
        TTAdSdk.init(context.getApplicationContext(), buildAdConfig());
    }

    /**
     * Builds the SDK config from the current config3 and the personal-ads setting;
     * setPersonalAdsEnabled calls it again and pushes the result so the SDK sees a changed choice.
     */
    public final TTAdConfig buildAdConfig() {
        TTAdConfig.Builder builder = new TTAdConfig.Builder()
                .appId(config3.appId)
                .allowShowNotify(true);

        String personalAdsData;
        try {
            // The flag goes to the SDK as a JSON array of name/value pairs; enabled gives
            // [{"name":"personal_ads_type","value":"1"}] and disabled the same with "0".
            String adsType = isPersonalAdsEnabled() ? "1" : "0";
            JSONArray array = new JSONArray();
            JSONObject target = new JSONObject();
            target.put("name", "personal_ads_type");
            target.put("value", adsType);
            array.put(target);
            personalAdsData = array.toString();
        } catch (Exception ignored) {
            // fail to build array.
            personalAdsData = "[]";
        }
        builder.data(personalAdsData);

        // network types on which direct downloads are allowed
        TTAdConfig config = builder.directDownloadNetworkType(4, 3, 5, 6)
                .debug(DebugSettings.enabled)
                .supportMultiProcess(false)
                .build();
        return config;
    }

    /**
     * One key per position, for example position level gives rewarded_count_level; isAdReady reads
     * it and onRewardVerify increments it.
     */
    public final String rewardCountKey(String position) {
        return String.format("rewarded_count_%s", position);
    }

    /**
     * Looks for a ttad_config string inside the stored ads_config JSON and otherwise reads the
     * bundled asset.
     */
    public final void loadConfig(Context context) {
        String content = null;
        String data = ConfigStore.getConfig(context, "ads_config");
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                if (json.has("ttad_config")) {
                    content = json.getString("ttad_config");
                }
            } catch (Exception ignored) { }
        }
        // A stored config that is empty, lacks ttad_config or fails to parse falls back to the
        // asset, because the parse exception is swallowed and content stays null.
        if (TextUtils.isEmpty(content)) {
            content = AssetReader.readAsset(context, "smartapp/ttad.config");
        }
        if (TextUtils.isEmpty(content)) {
            // Only logged; loading goes on and AdConfig is built from the null or empty content.
            Log.e("ttad", "init failed, file ttad.config not found. ");
        }
        config3 = new AdConfig(content);
    }

    @Override
    public void setPersonalAdsEnabled(boolean enabled) {
        // Needs the activity set by attachActivity; the setting is stored first and the SDK config
        // is then rebuilt and pushed with updateAdConfig.
        AppUtils.putBoolean(activity.getApplicationContext(), "ads_use_personal_info", enabled);
        TTAdSdk.updateAdConfig(buildAdConfig());
    }

    @Override
    public void requestConsent(Context context, ConsentCallback callback) {
        // Config is reloaded before the SDK start; start reports asynchronously, and only success
        // marks the provider initialized and sends ACTION_SDK_INITED to local receivers before
        // answering the callback.
        loadConfig(context);
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                TtAdProvider.initialized = true;
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("com.draveto.module.rallatro.ACTION_SDK_INITED"));
                if (callback != null) {
                    callback.onConsentResult(true);
                }
            }

            @Override
            public void fail(int code, String msg) {
                // A failed start leaves initialized false, so later banner, popup and rewarded
                // loads keep returning early.
                if (callback != null) {
                    callback.onConsentResult(false);
                }
            }
        });
    }

    @Override
    public void attachActivity(FragmentActivity activity) {
        // Ad requests, dislike dialogs and shows in this class use this activity, and isAdReady,
        // setPersonalAdsEnabled and release reach its application context.
        this.activity = activity;
        loadConfig(activity.getApplicationContext());

        // On ACTION_ADS_REMOVED each banner container is emptied and hidden and every popup and
        // rewarded entry is marked not ready, so the show methods find nothing; the ad objects
        // stay in the lists.
        removedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (TtAdProvider.BannerAdEntry item : banners) {
                    if (item.container != null) {
                        item.container.removeAllViews();
                        item.container.setVisibility(View.GONE);
                    }
                }

                for (TtAdProvider.CachedAdEntry item : interstitials) {
                    item.loaded = false;
                }

                for (TtAdProvider.RewardAdEntry item : rewardAds) {
                    item.cached = false;
                }

                for (TtAdProvider.SlotGroup slotGroup : slotGroups) {
                    for (AdBase interstitial : slotGroup.items) {
                        if (interstitial instanceof PopupAd) {
                            Objects.requireNonNull((PopupAd) interstitial);
                        }
                    }
                }
            }
        };
        // Registered on the application context's local broadcast manager, the same one release
        // unregisters from.
        LocalBroadcastManager.getInstance(activity.getApplicationContext()).registerReceiver(removedReceiver, new IntentFilter("com.draveto.module.rallatro.ACTION_ADS_REMOVED"));
    }

    public BroadcastReceiver removedReceiver = null;

    @Override
    public void release() {
        // Banner containers are detached before the ads are destroyed, so the entries no longer
        // hold views.
        for (BannerAdEntry item : banners) {
            item.container = null;
            item.ad.destroy();
        }

        // Express popups are destroyed, while full-screen videos and rewarded ads only have their
        // references dropped.
        for (CachedAdEntry entry : interstitials) {
            if (entry.ad instanceof TTNativeExpressAd) {
                TTNativeExpressAd ad = (TTNativeExpressAd) entry.ad;
                ad.destroy();
                entry.ad = null;
            } else if (entry.ad instanceof TTFullScreenVideoAd) {
                entry.ad = null;
            }
        }

        for (RewardAdEntry entry : rewardAds) {
            entry.ad = null;
            entry.cached = false;
        }

        for (TtAdProvider.SlotGroup slotGroup : slotGroups) {
            for (AdBase interstitial : slotGroup.items) {
                if (interstitial instanceof PopupAd) {
                    Objects.requireNonNull((PopupAd) interstitial);
                    throw null;
                }
            }
        }

        // Unregistering uses the activity still set from attachActivity.
        if (removedReceiver != null) {
            LocalBroadcastManager.getInstance(activity.getApplicationContext()).unregisterReceiver(removedReceiver);
        }
    }

    @Override
    public void showBannerAd(String position, final ViewGroup container) {
        // Loads one express banner for the position and places it in container once it renders;
        // nothing is reported back, so any failure leaves the container as it was.
        if (!AdManager.adsEnabled) {
            return;
        }

        if (!TtAdProvider.initialized) {
            return;
        }

        AdConfig.BannerSlot slot = null;
        // The first slot whose position matches is used; an unknown position returns quietly.
        for (AdConfig.BannerSlot item : config3.banners) {
            if (item.position.equals(position)) {
                slot = item;
                break;
            }
        }

        if (slot == null) {
            return;
        }

        int width = container.getWidth();
        if (width == 0) {
            // container not laid out yet, fall back to the window width
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // On API 30 and later the window bounds minus left and right system-bar insets are
                // used, for example 1080 bounds with 0 insets gives 1080; older versions take the
                // display width without subtracting insets.
                WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
                Insets insets = windowMetrics.getWindowInsets()
                        .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars());
                width = windowMetrics.getBounds().width() - insets.left - insets.right;
            } else {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                width = displayMetrics.widthPixels;
            }
        }
        int adWidth = width;
        // Height keeps the slot's aspect ratio in whole pixels, multiplying before dividing to
        // keep precision: width 1080 with a 600 by 150 slot gives 1080*150/600 = 270.
        int adHeight = adWidth * slot.height / slot.width;
        // The accepted size is given in dp, so pixels are divided by the system density and
        // rounded by adding 0.5: 1080 px at density 2.75 gives (int)(392.7+0.5) = 393 and 270 px
        // gives 98.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize((int) (adWidth / Resources.getSystem().getDisplayMetrics().density + 0.5f), (int) (adHeight / Resources.getSystem().getDisplayMetrics().density + 0.5f))
                .build();

        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                // Errors are only logged and the container stays unchanged.
                Log.d("ttad", String.format("loadBannerExpressAd, onError,code: %d, message: %s", i, s));
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                if (list.size() == 0) {
                    return;
                }

                TTNativeExpressAd ad = list.get(0);
                if (ad == null) {
                    return;
                }

                // 设置轮询时间
                ad.setSlideIntervalTime(30*1000);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {

                    }

                    @Override
                    public void onAdShow(View view, int i) {

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // The container is made visible and cleared only on render success, so a
                        // failed render leaves any earlier banner in place.
                        container.setVisibility(View.VISIBLE);
                        container.removeAllViews();
                        container.addView(view);
                    }
                });

                // Picking a dislike reason removes the banner and hides the container; cancelling
                // keeps it.
                ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onShow() {

                    }
                });

                ad.render();

                // The entry is recorded right after render() is called, not when it succeeds, so
                // the ads-removed receiver and release also reach banners that never rendered.
                BannerAdEntry entry = new BannerAdEntry();
                entry.ad = ad;
                entry.container = container;
                banners.add(entry);
            }
        });
    }

    @Override
    public void loadPopupAd(String position, DelayedStartCallback callback) {
        // Ads disabled, SDK not started and unknown position each report false at once; the
        // callback may be null throughout.
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        if (!TtAdProvider.initialized) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        AdConfig.PopupSlot slot = null;
        for (AdConfig.PopupSlot item : config3.popups) {
            if (item.position.equals(position)) {
                slot = item;
                break;
            }
        }

        if (slot == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        // Slot type video loads a full-screen video through FullScreenVideoListener; any other
        // type, including null, loads an interaction express ad through InteractionAdLoader.
        if ("video".equals(slot.type)) {
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slot.codeId)
                    .setExpressViewAcceptedSize(500, 500)
                    .setSupportDeepLink(true)
                    .setOrientation(1)
                    .build();
            TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            mAdNative.loadFullScreenVideoAd(adSlot, new FullScreenVideoListener(this, callback, slot));
        } else {
            // The 300 by 450 accepted size is fixed, unlike banners, whose size comes from the
            // container or screen.
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(slot.codeId)
                    .setExpressViewAcceptedSize(300, 450)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .build();

            TTAdNative mAdNative = TTAdSdk.getAdManager().createAdNative(activity);
            mAdNative.loadInteractionExpressAd(adSlot, new InteractionAdLoader(this, callback, slot));
        }
    }

    /**
     * Reported by SplashAdLoader: true when the splash was skipped or ran out, false on error,
     * timeout, a null ad or a finishing activity.
     */
    public interface SplashCallback {
        void onSplashResult(boolean shown);
    }

    public static class SlotGroup {
        public List<AdBase> items = new ArrayList<>();
    }

    @Override
    public void loadInterstitialAd(String position, AdLoadCallback callback) {

        // Looks the position up among reward slots and loads a rewarded video for it; gating and
        // failure reporting match loadPopupAd.
        if (!AdManager.adsEnabled) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }

        if (!TtAdProvider.initialized) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }

        AdConfig.RewardSlot slot = config3.findRewardByPosition(position);
        if (slot == null) {
            if (callback != null) {
                callback.onAdLoadResult(false);
            }
            return;
        }

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(slot.codeId)
                .setExpressViewAcceptedSize(500, 500)
                .setUserID("") // 激励视频服务端验证的userId
                .setMediaExtra("media_extra")  // 附加参数
                .setOrientation(1)// 设置期望视频播放的方向
                .build();
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Success is reported only once the video is cached, not when it loads, so showRewardedAd
        // can play it without waiting.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d("ttad", String.format("loadRewardVideoAd, onError,code: %d, message: %s", code, message));

                if (callback != null) {
                    callback.onAdLoadResult(false);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
            }

            @Override
            public void onRewardVideoCached() {
            }

            // A new entry is added for each cached video; earlier entries for the same position
            // remain, and showRewardedAd takes the first with cached set.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                RewardAdEntry entry = new RewardAdEntry();
                entry.slot = slot;
                entry.ad = ttRewardVideoAd;
                entry.cached = true;
                rewardAds.add(entry);

                if (callback != null) {
                    callback.onAdLoadResult(true);
                }
            }
        });
    }

    @Override
    public boolean isAppOpenAdReady(Activity context) {
        // With ads enabled this starts SplashActivity with FLAG_ACTIVITY_NEW_TASK and returns
        // true, so true means the splash screen was launched; with ads disabled nothing starts and
        // false is returned.
        if (!AdManager.adsEnabled) {
            return false;
        }

        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        return true;
    }

    @Override
    public boolean isAdReady(String position) {
        if (!AdManager.adsEnabled) {
            return false;
        }

        // Readiness comes from the slot and stored count only, not from whether a video is cached.
        AdConfig.RewardSlot slot = config3.findRewardByPosition(position);
        if (slot == null) {
            return false;
        }

        // A limit of -1 means unlimited; any other value is compared as a cap, so 0 is never
        // ready.
        if (slot.limit == -1) {
            return true;
        }

        // For example limit 3 with stored count 2 gives true, and count 3 gives false.
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(TTAD_PREF, Context.MODE_PRIVATE);
        int rewardedCount = preferences.getInt(rewardCountKey(position), 0);
        return rewardedCount < slot.limit;
    }

    @Override
    public boolean hasSplashSlot(String position, Activity activity) {

        if (!AdManager.adsEnabled) {
            return false;
        }

        // Config is reloaded so a newly stored config is seen; this only reports whether a splash
        // slot exists for the position and loads nothing.
        loadConfig(activity.getApplicationContext());
        AdConfig.SplashSlot splash = config3.findSplashByPosition(position);
        if (splash != null) {
            return true;
        }

        return false;
    }

    @Override
    public boolean showAppOpenAd(String position, AppOpenAdRequest request) {
        CachedAdEntry active = null;
        // Takes the first entry for the position whose ad has finished loading; entries whose
        // render failed were removed and shown ones have loaded cleared.
        for (CachedAdEntry item : interstitials) {
            if (item.slot.position.equals(position) && item.loaded) {
                active = item;
                break;
            }
        }

        if (active == null) {
            if (request != null) {
                int cancelType = AdActivity.CANCEL_TYPE_INTERNAL_ERROR;
            }
            return false;
        }

        // The show call depends on the stored ad's runtime type; for express ads the listener set
        // here replaces the one InteractionAdLoader installed at load time.
        if (active.ad instanceof TTNativeExpressAd) {
            TTNativeExpressAd ad = (TTNativeExpressAd) active.ad;
            ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                @Override
                public void onAdDismiss() {
                    if (request != null) {
                        Objects.requireNonNull((NoOpCallback) request);
                        int cancelType = AdActivity.CANCEL_TYPE_INTERNAL_ERROR;
                    }
                }

                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {

                }
            });

            ad.showInteractionExpressAd(activity);
        } else if (active.ad instanceof TTFullScreenVideoAd) {
            TTFullScreenVideoAd ad = (TTFullScreenVideoAd) active.ad;
            ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdClose() {
                    if (request != null) {
                        Objects.requireNonNull((NoOpCallback) request);
                        int cancelType = AdActivity.CANCEL_TYPE_INTERNAL_ERROR;
                    }
                }

                @Override
                public void onVideoComplete() {

                }

                @Override
                public void onSkippedVideo() {

                }
            });
            ad.showFullScreenVideoAd(activity);
        }

        // The entry is marked used after the show starts, so the same ad is not shown twice; it
        // stays in the list until release.
        active.loaded = false;
        return true;
    }

    @Override
    public boolean showRewardedAd(String position, RewardedAdCallback callback) {
        // Plays the first cached rewarded video for the position; with none cached the callback
        // gets false at once, otherwise it is answered later from the ad's listener.
        RewardAdEntry active = null;
        for (RewardAdEntry item : rewardAds) {
            if (item.slot.position.equals(position) && item.cached) {
                active = item;
                break;
            }
        }

        if (active == null) {
            if (callback != null) {
                callback.onPermissionResult(false);
            }
            return false;
        }

        RewardAdEntry captured = active;
        active.ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
            // A per-show flag set by onRewardVerify and read in onAdClose, so closing before a
            // reward is verified reports false.
            public boolean rewarded = false;
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdVideoBarClick() {

            }

            @Override
            public void onAdClose() {
                if (callback != null) {
                    callback.onPermissionResult(rewarded);
                }
            }

            @Override
            public void onVideoError() {
                if (callback != null) {
                    callback.onPermissionResult(false);
                }
            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                rewarded = true;

                // The slot comes from the captured entry, so the count is charged to the position
                // of the video that was actually played.
                AdConfig.RewardSlot slot = captured.slot;
                if (slot.limit == -1) {
                    return;
                }

                final String position = slot.position;
                SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences(TTAD_PREF, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                int rewardedCount = preferences.getInt(rewardCountKey(position), 0);
                editor.putInt(rewardCountKey(position), rewardedCount + 1);
                // The count goes up by one, e.g. from 2 to 3, which makes isAdReady false for a
                // limit of 3; apply writes to disk later but updates the in-memory value at once,
                // so an immediate isAdReady call sees it.
                editor.apply();
            }

            @Override
            public void onSkippedVideo() {

            }

            @Override
            public void onRewardArrived(boolean rewardVerify, int rewardType, Bundle rewardBundle) {
            }
        });
        active.ad.showRewardVideoAd(activity);
        // Cleared after the show starts so the same video cannot be picked again until a new one
        // is cached.
        active.cached = false;
        return true;
    }
}
