/*
 * Parses the JSON combine config into a rotation table per ad type and into lists of enabled
 * placements per ad kind, and keeps a persistent count of how often each platform has served each
 * type. typeInfos comes from the required typeInfoList and gives, for each type, the ordered
 * platforms and how many turns each one gets. The five placement lists come from optional arrays.
 * parseConfig adds to what these collections already hold rather than resetting them. The counters
 * live in a SharedPreferences file that CombineAds.selectAd reads and resets.
 */
package ads.combine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    /**
     * Keyed by each entry's type string; a later entry with the same type replaces the earlier
     * one.
     */
    public final HashMap<String, TypeInfo> typeInfos = new HashMap<>();
    public ArrayList<BannerInfo> banners = new ArrayList<>();
    public ArrayList<PopupInfo> popups = new ArrayList<>();
    public ArrayList<RewardInfo> rewards = new ArrayList<>();
    public ArrayList<NativeInfo> natives = new ArrayList<>();
    public ArrayList<SplashInfo> splashes = new ArrayList<>();

    public static class TypeInfo {
        public String type;
        public ArrayList<PlatformInfo> platforms = new ArrayList<>();
    }

    public static class PlatformInfo {
        public String platformName;
        /**
         * How many selections in a row this platform gets for its type before rotation moves on;
         * CombineAds.selectAd compares it with the stored used count.
         */
        public int countInTurn;
    }

    public static class BannerInfo {
        //banner_default
        public String position;
    }

    public static class PopupInfo {
        //popup_default
        public String position;
    }

    public static class RewardInfo {
        //reward_default
        public String position;
    }

    public static class NativeInfo {
        //native_default
        public String position;
    }

    public static class SplashInfo {
        //splash_default
        public String position;
    }

    /**
     * typeInfoList is required, so a config without it throws before any placement list is read.
     * Entries parsed before a failure stay in the collections.
     */
    public final void parseConfig(String config) throws JSONException {
        JSONObject jo = new JSONObject(config);
        {
            JSONArray typeInfoList = jo.getJSONArray("typeInfoList");
            for (int ti = 0; ti < typeInfoList.length(); ++ti) {
                JSONObject typeInfoJo = typeInfoList.getJSONObject(ti);
                TypeInfo typeInfo = new TypeInfo();
                {
                    typeInfo.type = typeInfoJo.getString("type");
                    JSONArray platforms = typeInfoJo.getJSONArray("platformList");
                    for (int pi = 0; pi < platforms.length(); ++pi) {
                        PlatformInfo platformInfo = new PlatformInfo();
                        JSONObject platformJo = platforms.getJSONObject(pi);
                        platformInfo.platformName = platformJo.getString("platform_name");
                        // The entries in platformList keep their JSON order, and selectAd tries
                        // them in that order.
                        platformInfo.countInTurn = platformJo.getInt("count_in_turn");
                        typeInfo.platforms.add(platformInfo);
                    }
                }
                // Duplicate type names overwrite, so only the last entry for a type takes effect.
                typeInfos.put(typeInfo.type, typeInfo);
            }
        }
        if (jo.has("bannerList")) {
            JSONArray jaBanners = jo.getJSONArray("bannerList");
            for (int bi = 0; bi < jaBanners.length(); ++bi) {
                JSONObject joBanner = jaBanners.getJSONObject(bi);
                BannerInfo bannerInfo = new BannerInfo();
                // A placement with no position gets the kind's default name, which is the name
                // CombineAds passes for some requests.
                bannerInfo.position = joBanner.has("position") ? joBanner.getString("position") : "banner_default";
                // Only an explicit false drops an entry. For example, {"position":"p1"} is kept as
                // p1, and {"enable":false} is skipped.
                if (!joBanner.has("enable") || joBanner.getBoolean("enable")) {
                    banners.add(bannerInfo);
                }
            }
        }
        if (jo.has("popupList")) {
            JSONArray popupArray = jo.getJSONArray("popupList");
            for (int si = 0; si < popupArray.length(); ++si) {
                JSONObject joSplash = popupArray.getJSONObject(si);
                PopupInfo popupInfo = new PopupInfo();
                popupInfo.position = joSplash.has("position") ? joSplash.getString("position") : "popup_default";
                if (!joSplash.has("enable") || joSplash.getBoolean("enable")) {
                    popups.add(popupInfo);
                }
            }
        }
        if (jo.has("rewardList")) {
            JSONArray rewardArray = jo.getJSONArray("rewardList");
            for (int si = 0; si < rewardArray.length(); ++si) {
                JSONObject joSplash = rewardArray.getJSONObject(si);
                RewardInfo rewardInfo = new RewardInfo();
                rewardInfo.position = joSplash.has("position") ? joSplash.getString("position") : "reward_default";
                if (!joSplash.has("enable") || joSplash.getBoolean("enable")) {
                    rewards.add(rewardInfo);
                }
            }
        }
        if (jo.has("nativeList")) {
            JSONArray nativeArray = jo.getJSONArray("nativeList");
            for (int si = 0; si < nativeArray.length(); ++si) {
                JSONObject joSplash = nativeArray.getJSONObject(si);
                NativeInfo nativeInfo = new NativeInfo();
                nativeInfo.position = joSplash.has("position") ? joSplash.getString("position") : "native_default";
                if (!joSplash.has("enable") || joSplash.getBoolean("enable")) {
                    natives.add(nativeInfo);
                }
            }
        }
        if (jo.has("splashList")) {
            JSONArray splashArray = jo.getJSONArray("splashList");
            for (int si = 0; si < splashArray.length(); ++si) {
                JSONObject joSplash = splashArray.getJSONObject(si);
                SplashInfo splashInfo = new SplashInfo();
                splashInfo.position = joSplash.has("position") ? joSplash.getString("position") : "splash_default";
                if (!joSplash.has("enable") || joSplash.getBoolean("enable")) {
                    splashes.add(splashInfo);
                }
            }
        }
    }

    /**
     * For example, platform "a" and type "banner" give the key "used_count_a_banner".
     */
    public final String usedCountKey(String platform, String type) {
        return String.format("used_count_%s_%s", platform, type);
    }

    /**
     * Reads the current count (0 if absent) and writes count + 1. apply updates the in-memory
     * preferences at once, so the next read in selectAd sees the new value even before the disk
     * write finishes.
     */
    public void incrementUsedCount(Context context, String platform, String type) {
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPref = appContext.getSharedPreferences("rallatro_combile_adinfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        int usedCount = sharedPref.getInt(usedCountKey(platform, type), 0);
        editor.putInt(usedCountKey(platform, type), usedCount + 1);
        editor.apply();
    }

}
