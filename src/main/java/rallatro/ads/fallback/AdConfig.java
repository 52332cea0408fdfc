/*
 * Turns a JSON ad configuration into per-format lists of slot entries and finds reward and splash
 * entries by position. The constructor runs parse and swallows any exception, so the object always
 * exists; after a failure it keeps appId and whichever lists were filled before the error. In
 * every list, an entry whose "enable" is false is dropped, and a missing "position" falls back to
 * a per-format default such as "banner_default". The find methods return the first entry whose
 * position matches, or null.
 */
package rallatro.ads.fallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {

    public static class BannerEntry {
        /**
         * Slot id handed to the ad SDK when the banner view is created.
         */
        public String codeId;
        public String position;
    }

    public static class PopupEntry {
        public String codeId;
        public String position;
        /**
         * "video" sends the popup down the full-screen path in GdtAdProvider; any other value uses
         * the plain interstitial path.
         */
        public String type;
    }

    public static class RewardEntry {
        public String codeId;
        public String position;
    }

    /**
     * Carries no data, though parse still requires a "codeId" string for each native entry. Only
     * the number of enabled entries is kept.
     */
    public static class NativeEntry {
    }

    public static class SplashEntry {
        public String codeId;
        public String position;
    }

    /**
     * Required key: getString throws if it is absent, and that aborts every list section after it.
     */
    public String appId;
    public ArrayList<BannerEntry> banners = new ArrayList<>();
    public ArrayList<PopupEntry> popups = new ArrayList<>();
    public ArrayList<RewardEntry> rewards = new ArrayList<>();
    public ArrayList<NativeEntry> natives = new ArrayList<>();
    public ArrayList<SplashEntry> splashes = new ArrayList<>();

    /**
     * Results are appended to the existing lists and never cleared, so calling parse twice on one
     * instance duplicates entries. Each list key is optional, but inside a present list a
     * non-object element or a missing codeId throws and stops that list and all later ones.
     */
    public final void parse(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        appId = object.getString("appId");

        if (object.has("bannerList")) {
            JSONArray entriesJSON = object.getJSONArray("bannerList");
            for (int i = 0; i < entriesJSON.length(); i++) {
                JSONObject entryJSON = entriesJSON.getJSONObject(i);
                BannerEntry entry = new BannerEntry();

                entry.codeId = entryJSON.getString("codeId");
                entry.position =
                        entryJSON.has("position") ? entryJSON.getString("position") : "banner_default";
                // Width and height are read but not kept, so their only effect is that a value
                // that cannot be read as an int throws and ends the parse.
                if (entryJSON.has("width")) {
                    entryJSON.getInt("width");
                }
                if (entryJSON.has("height")) {
                    entryJSON.getInt("height");
                }


                // Entries count as enabled unless the JSON says otherwise.
                boolean enable = true;
                if (entryJSON.has("enable")) {
                    enable = entryJSON.getBoolean("enable");
                }

                if (enable) {
                    banners.add(entry);
                }
            }
        }

        if (object.has("popupList")) {
            JSONArray entriesJSON = object.getJSONArray("popupList");
            for (int i = 0; i < entriesJSON.length(); i++) {
                JSONObject entryJSON = entriesJSON.getJSONObject(i);
                PopupEntry entry = new PopupEntry();
                entry.codeId = entryJSON.getString("codeId");
                entry.position =
                        entryJSON.has("position") ? entryJSON.getString("position") : "popup_default";
                entry.type = entryJSON.has("type") ? entryJSON.getString("type") : "default";
                // A type given in the JSON always wins. Without one, position "popup_video"
                // implies video: {"codeId":"c","position":"popup_video"} gives type "video", while
                // {"codeId":"c"} gives position "popup_default" and type "default".
                if (!entryJSON.has("type")) {
                    if (entry.position.equals("popup_video")) {
                        entry.type = "video";
                    }
                }


                boolean enable = true;
                if (entryJSON.has("enable")) {
                    enable = entryJSON.getBoolean("enable");
                }

                if (enable) {
                    popups.add(entry);
                }
            }
        }

        if (object.has("rewardList")) {
            JSONArray entriesJSON = object.getJSONArray("rewardList");
            for (int i = 0; i < entriesJSON.length(); i++) {
                JSONObject entryJSON = entriesJSON.getJSONObject(i);
                RewardEntry entry = new RewardEntry();
                entry.codeId = entryJSON.getString("codeId");
                entry.position =
                        entryJSON.has("position") ? entryJSON.getString("position") : "reward_default";

                boolean enable = true;
                if (entryJSON.has("enable")) {
                    enable = entryJSON.getBoolean("enable");
                }

                if (enable) {
                    rewards.add(entry);
                }
            }
        }

        if (object.has("nativeList")) {
            JSONArray entriesJSON = object.getJSONArray("nativeList");
            for (int i = 0; i < entriesJSON.length(); i++) {
                JSONObject entryJSON = entriesJSON.getJSONObject(i);
                NativeEntry entry = new NativeEntry();
                entryJSON.getString("codeId");
                if (entryJSON.has("position")) {
                    entryJSON.getString("position");
                }
                boolean enable = true;
                if (entryJSON.has("enable")) {
                    enable = entryJSON.getBoolean("enable");
                }

                if (enable) {
                    natives.add(entry);
                }
            }
        }
        if (object.has("splashList")) {
            JSONArray entriesJSON = object.getJSONArray("splashList");
            for (int i = 0; i < entriesJSON.length(); i++) {
                JSONObject entryJSON = entriesJSON.getJSONObject(i);
                SplashEntry entry = new SplashEntry();
                entry.codeId = entryJSON.getString("codeId");
                entry.position =
                        entryJSON.has("position") ? entryJSON.getString("position") : "splash_default";

                boolean enable = true;
                if (entryJSON.has("enable")) {
                    enable = entryJSON.getBoolean("enable");
                }

                if (enable) {
                    splashes.add(entry);
                }
            }
        }


    }


    /**
     * Parse failures, including a null or malformed string, leave a partly filled or empty config
     * instead of propagating.
     */
    public AdConfig(String json) {
        try {
            parse(json);
        } catch (Exception ignored) {
        }
    }


    /**
     * Scans in config order and returns the first match, so a later entry with the same position
     * is never returned. Every stored position is non-null because parse always sets one, so a
     * null argument simply yields null.
     */
    public RewardEntry findReward(String position) {
        for (int i = 0; i < rewards.size(); i++) {
            RewardEntry entry = rewards.get(i);
            if (entry.position.equals(position)) {
                return entry;
            }
        }
        return null;
    }


    /**
     * Same first-match rule as findReward, applied to splashList.
     */
    public SplashEntry findSplash(String position) {
        for (int i = 0; i < splashes.size(); i++) {
            SplashEntry entry = splashes.get(i);
            if (entry.position.equals(position)) {
                return entry;
            }
        }
        return null;
    }

}
