/*
 * Presents several ad providers as one AdProvider, picking one per request by the per-type
 * rotation counts in AdConfig. requestConsent loads the combine config, from the remote
 * "ads_config" value or else a bundled asset, and then chains consent through fresh instances of
 * every provider. selectAd checks that the position is an enabled placement, picks a platform, and
 * caches one instance per platform name in platformAds. The load and readiness checks also record
 * the chosen instance in positionAds under the position, and the show methods look up that entry
 * so the same instance that loaded an ad shows it.
 */
package ads.combine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.ads.AdLoadCallback;
import app.ads.AdProvider;
import app.ads.AppOpenAdRequest;
import app.ads.ConsentCallback;
import app.ads.RewardedAdCallback;
import app.config.ConfigStore;
import app.dialogs.startup.DelayedStartCallback;
import app.util.AssetReader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONObject;

public class CombineAds extends AdProvider {

    //<platform_name,ad_instance>
    public HashMap<String, AdProvider> platformAds = new HashMap<>();
    //<position,ad_instance>
    public HashMap<String, AdProvider> positionAds = new HashMap<>();

    /**
     * Runs initialize on a fresh instance of every registered class that createAds can construct.
     */
    @Override
    public void initialize(Application application) {
        ArrayList<AdProvider> ads = AdManager.getInstance().createAds();
        for (AdProvider ad : ads) {
            ad.initialize(application);
        }
    }

    @Override
    public void onPause() {
        ArrayList<AdProvider> ads = AdManager.getInstance().createAds();
        for (AdProvider ad : ads) {
            ad.onPause();
        }
    }

    @Override
    public void requestConsent(Context context, ConsentCallback listener) {
        // The remote value is a JSON object whose "combine_config" field holds the config as a
        // string.
        AdManager adManager = AdManager.getInstance();
        AdConfig config = adManager.config;
        String adsConfig = ConfigStore.getString(context, "ads_config");
        String combineConfig;
        // A missing value, a missing key or unparseable JSON all leave combineConfig null, which
        // leads to the local fallback.
        if (!TextUtils.isEmpty(adsConfig)) {
            try {
                JSONObject jo = new JSONObject(adsConfig);
                if (jo.has("combine_config")) {
                    combineConfig = jo.getString("combine_config");
                } else {
                    combineConfig = null;
                }
            } catch (Exception e) {
                combineConfig = null;
            }
        } else {
            combineConfig = null;
        }
        //远程配置缺失时读取本地配置
        if (TextUtils.isEmpty(combineConfig)) {
            combineConfig = AssetReader.readText(context, "smartapp/combine.config");
        }
        // If neither source has text, the earlier parsed config stays as it was.
        if (TextUtils.isEmpty(combineConfig)) {
            Log.e("AdInfo", "init failed, file combine.config not found. ");
        } else {
            // Only typeInfos is cleared here, so placement lists from an earlier parse remain, and
            // new entries are appended to them.
            config.typeInfos.clear();
            try {
                // A parse failure is logged, and whatever was parsed before it stays in use.
                config.parseConfig(combineConfig);
            } catch (Exception e) {
                Log.e("test", "parseConfig failed", e);
            }
        }
        // The consent chain runs whether or not a config was loaded, and loadChain needs at least
        // one registered class that can be constructed.
        ArrayList<AdProvider> ads = adManager.createAds();
        adManager.loadChain(context, ads, listener);
    }

    /**
     * Uses the instance that isAdReady or loadInterstitialAd stored for this position. The result
     * is false if neither has run for it.
     */
    @Override
    public boolean showRewardedAd(String position, RewardedAdCallback listener) {
        if (positionAds.containsKey(position)) {
            AdProvider ad = positionAds.get(position);
            if (ad != null) {
                return ad.showRewardedAd(position, listener);
            }
        }
        return false;
    }

    @Override
    public boolean isAppOpenAdReady(Activity activity) {
        // Always asks about the "splash_default" placement. This check advances the splash
        // rotation, but it does not attach the activity to the instance.
        AdProvider ad = selectAd(activity.getApplicationContext(), "splash", "splash_default", true, false);
        if (ad != null) {
            return ad.isAppOpenAdReady(activity);
        }
        return false;
    }

    @Override
    public boolean isAdReady(String position) {
        // Checks under the "reward" type without advancing the rotation, so repeated checks keep
        // returning the same platform until a counted selection moves it on.
        AdProvider ad = selectAd(activity.getApplicationContext(), "reward", position, false, true);
        if (ad != null) {
            //保证加载类型和展示类型一致
            positionAds.put(position, ad);
            return ad.isAdReady(position);
        }
        return false;
    }

    @Override
    public boolean hasSplashSlot(String position, Activity activity) {
        // Neither advances the rotation nor attaches the activity; the chosen instance is kept for
        // showAppOpenAd.
        AdProvider ad = selectAd(activity.getApplicationContext(), "splash", position, false, false);
        if (ad != null) {
            //保证加载类型和展示类型一致
            positionAds.put(position, ad);
            return ad.hasSplashSlot(position, activity);
        }
        return false;
    }

    @Override
    public boolean showAppOpenAd(String position, AppOpenAdRequest listener) {
        // The entry comes from whichever call last stored one for this position: hasSplashSlot,
        // isAdReady, loadPopupAd or loadInterstitialAd.
        if (positionAds.containsKey(position)) {
            AdProvider ad = positionAds.get(position);
            if (ad != null) {
                return ad.showAppOpenAd(position, listener);
            }
        }
        return false;
    }

    @Override
    public void showBannerAd(String position, ViewGroup container) {
        // Each banner request counts as one turn for the chosen platform. Nothing is shown if no
        // platform is selected.
        AdProvider ad = getAd(activity.getApplicationContext(), "banner", position);
        if (ad != null) {
            ad.showBannerAd(position, container);
        }
    }

    @Override
    public void loadPopupAd(String position, DelayedStartCallback listener) {
        AdProvider ad = getAd(activity.getApplicationContext(), "popup", position);
        if (ad != null) {
            //保证加载类型和展示类型一致
            positionAds.put(position, ad);
            ad.loadPopupAd(position, listener);
        } else {
            // The caller still gets a false result when the position is not enabled or no platform
            // is configured.
            if (listener != null) listener.onResult(false);
        }
    }

    @Override
    public void loadInterstitialAd(String position, AdLoadCallback listener) {
        // Interstitials are selected under the "reward" type, so they share reward placements,
        // rotation and counters.
        AdProvider ad = getAd(activity.getApplicationContext(), "reward", position);
        if (ad != null) {
            //保证加载类型和展示类型一致
            positionAds.put(position, ad);
            ad.loadInterstitialAd(position, listener);
        } else {
            if (listener != null) listener.onAdLoadResult(false);
        }
    }

    /**
     * Counts the selection as a turn and attaches the current activity to a newly created
     * instance.
     */
    public final AdProvider getAd(Context context, String type, String position) {
        return selectAd(context, type, position, true, true);
    }

    /**
     * Returns null when the position is not an enabled placement of this type; types other than
     * the five kinds are never valid. Rotation example with platforms A (count_in_turn 2) and B
     * (1), both counters at 0: the calls pick A, A, then B. The fourth call finds both counters
     * full, resets both to 0, and picks A again with A's counter at 1. With increment false, the
     * counters never move.
     */
    public final AdProvider selectAd(Context context, String type, String position, boolean increment, boolean show) {
        AdManager adManager = AdManager.getInstance();
        AdConfig config = adManager.config;
        Boolean valid = false;
        for (int i = 0; i < config.banners.size(); ++i) {
            if (type.equals("banner")) {
                AdConfig.BannerInfo bannerInfo = config.banners.get(i);
                if (bannerInfo.position.equals(position)) {
                    valid = true;
                    break;
                }
            }
        }
        for (int i = 0; i < config.natives.size(); ++i) {
            if (type.equals("native")) {
                AdConfig.NativeInfo nativeInfo = config.natives.get(i);
                if (nativeInfo.position.equals(position)) {
                    valid = true;
                    break;
                }
            }
        }
        for (int i = 0; i < config.splashes.size(); ++i) {
            if (type.equals("splash")) {
                AdConfig.SplashInfo splashInfo = config.splashes.get(i);
                if (splashInfo.position.equals(position)) {
                    valid = true;
                    break;
                }
            }
        }
        for (int i = 0; i < config.popups.size(); ++i) {
            if (type.equals("popup")) {
                AdConfig.PopupInfo popupInfo = config.popups.get(i);
                if (popupInfo.position.equals(position)) {
                    valid = true;
                    break;
                }
            }
        }
        for (int i = 0; i < config.rewards.size(); ++i) {
            if (type.equals("reward")) {
                AdConfig.RewardInfo rewardInfo = config.rewards.get(i);
                if (rewardInfo.position.equals(position)) {
                    valid = true;
                    break;
                }
            }
        }

        AdConfig.PlatformInfo matchedPlatform = null;

        do {
            // The do/while(false) lets each break jump straight to the null check below.
            if (!valid) break;
            AdConfig.TypeInfo matchedType = null;
            if (config.typeInfos.containsKey(type)) {
                matchedType = config.typeInfos.get(type);
            } else {
                // A type with no table of its own uses the "common" table, but it keeps its own
                // counters because the key uses the requested type.
                matchedType = config.typeInfos.get("common");
            }

            if (matchedType == null || matchedType.platforms.size() == 0) {
                break;
            }

            // With a single platform, no counter is read or written.
            if (matchedType.platforms.size() == 1) {
                matchedPlatform = matchedType.platforms.get(0);
            } else {
                for (int i = 0; i < matchedType.platforms.size(); ++i) {
                    AdConfig.PlatformInfo platformInfo = matchedType.platforms.get(i);
                    String platformName = platformInfo.platformName;
                    int usedCount = context.getApplicationContext().getSharedPreferences("rallatro_combile_adinfo", Context.MODE_PRIVATE).getInt(config.usedCountKey(platformName, type), 0);
                    // The first platform in config order whose used count is below its turn size
                    // wins.
                    if (usedCount < platformInfo.countInTurn) {
                        matchedPlatform = platformInfo;
                        if (increment) {
                            config.incrementUsedCount(context, matchedPlatform.platformName, type);
                        }
                        break;
                    }
                }
                if (matchedPlatform == null) {
                    //重置
                    for (int i = 0; i < matchedType.platforms.size(); ++i) {
                        String platformName = matchedType.platforms.get(i).platformName;
                        Context appContext = context.getApplicationContext();
                        SharedPreferences sharedPref = appContext.getSharedPreferences("rallatro_combile_adinfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPref.edit();
                        editor.putInt(config.usedCountKey(platformName, type), 0);
                        editor.apply();
                    }
                    // After every counter is set back to 0, the rotation restarts at the first
                    // platform.
                    matchedPlatform = matchedType.platforms.get(0);
                    if (increment) {
                        config.incrementUsedCount(context, matchedPlatform.platformName, type);
                    }
                }
            }
        }
        while (false);

        if (matchedPlatform == null) {
            return null;
        }

        // One instance per platform name serves every type and position, so a later request does
        // not attach a different activity to an instance that already exists.
        if (platformAds.containsKey(matchedPlatform.platformName)) {
            return platformAds.get(matchedPlatform.platformName);
        }

        AdProvider ad = null;

        {
            Class<? extends AdProvider> adClass = adManager.adClassMap.get(matchedPlatform.platformName);
            if (adClass == null) {
                // A platform name with no registered class falls back to the first registered
                // class, so adClasses must not be empty here.
                adClass = adManager.adClasses.get(0);
            }

            try {
                ad = adClass.newInstance();
                ad.config = app.ads.AdManager.config;
            } catch (Exception e) {
                //ignore
            }
        }

        if (show) {
            // Only requests that show or prepare an ad attach the activity.
            ad.attachActivity(activity);
        }

        platformAds.put(matchedPlatform.platformName, ad);

        return ad;
    }

    @Override
    public void release() {
        // Releases only the instances cached in platformAds, and the map keeps them afterwards.
        Collection<AdProvider> values = platformAds.values();
        for (AdProvider ap : values) {
            ap.release();
        }
    }

    @Override
    public String getProviderName() {
        return "CombineAds";
    }
}
