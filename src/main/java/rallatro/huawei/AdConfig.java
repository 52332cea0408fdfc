/*
 * Parses a JSON ad configuration into five lists of slot objects, one per ad kind, and looks up
 * reward and splash slots by position. The constructor runs parseConfig once and discards any
 * exception, so the lists hold whatever was added before the first failure. parseConfig reads
 * bannerList, popupList, rewardList, nativeList and splashList in that order, fills absent
 * optional keys with defaults and keeps only entries whose enable flag is absent or true. Both
 * find methods scan their list and return the first slot whose position matches, or null.
 */
package rallatro.huawei;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
    public static class BannerSlot {
        public String codeId;
        public String position;
        public int width;
        public int height;

    }

    public static class PopupSlot {
        public String codeId;
        public String position;
    }

    public static class RewardSlot {
        public String codeId;
        public String position;
        /**
         * -1 is also the value used when the JSON has no limit; HuaweiAdProvider treats -1 as no
         * cap on rewarded views.
         */
        public int limit = -1;
    }

    public static class NativeSlot {

    }

    public static class SplashSlot {
        public String codeId;
        public String position;
    }

    /**
     * parseConfig appends to these lists without clearing them, so calling it again on the same
     * instance adds every entry a second time.
     */
    public ArrayList<BannerSlot> banners = new ArrayList<>();
    public ArrayList<PopupSlot> popups = new ArrayList<>();
    public ArrayList<RewardSlot> rewards = new ArrayList<>();
    public ArrayList<NativeSlot> natives = new ArrayList<>();
    public ArrayList<SplashSlot> splashes = new ArrayList<>();

    public AdConfig(String configContent) {
        // Any exception, such as a missing codeId or a non-object array element, stops parsing at
        // that point; because the lists are filled in order, an error inside bannerList leaves
        // popups, rewards, natives and splashes all empty.
        try {
            parseConfig(configContent);
        } catch (Exception e) {
        }
    }

    public final void parseConfig(String jsonStr) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonStr);
        if (jsonObject.has("appId")) {
            String appId = jsonObject.getString("appId");
        }
        if (jsonObject.has("downloadNeedConfirm")) {
            boolean downloadNeedConfirm = jsonObject.getBoolean("downloadNeedConfirm");
        }
        if (jsonObject.has("bannerList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("bannerList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                BannerSlot slot = new BannerSlot();
                // codeId is required: getString throws JSONException when it is absent, which
                // aborts the rest of the parse.
                slot.codeId = obj.getString("codeId");
                // Absent position, width or height fall back to defaults, so an entry holding only
                // a codeId becomes position banner_default at 360 by 144.
                slot.position = obj.has("position") ? obj.getString("position") : "banner_default";
                slot.width = (obj.has("width")) ? obj.getInt("width") : 360;
                slot.height = (obj.has("height")) ? obj.getInt("height") : 144;
                // An entry is kept when enable is absent or true; enable false drops it, and a
                // value getBoolean cannot read as a boolean throws and ends parsing.
                if (!obj.has("enable") || obj.getBoolean("enable")) {
                    banners.add(slot);
                }
            }
        }
        if (jsonObject.has("popupList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("popupList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                PopupSlot slot = new PopupSlot();
                slot.codeId = obj.getString("codeId");
                slot.position = obj.has("position") ? obj.getString("position") : "popup_default";
                if (obj.has("type")) {
                    String type = obj.getString("type");
                } else if (slot.position.equals("popup_video")) {
                }
                if (!obj.has("enable") || obj.getBoolean("enable")) {
                    popups.add(slot);
                }
            }
        }
        if (jsonObject.has("rewardList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("rewardList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                RewardSlot slot = new RewardSlot();
                slot.codeId = obj.getString("codeId");
                slot.position = obj.has("position") ? obj.getString("position") : "reward_default";
                slot.limit = obj.has("limit") ? obj.getInt("limit") : -1;
                if (!obj.has("enable") || obj.getBoolean("enable")) {
                    rewards.add(slot);
                }
            }
        }
        if (jsonObject.has("nativeList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("nativeList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                NativeSlot slot = new NativeSlot();
                String codeId = obj.getString("codeId");
                if (obj.has("position")) {
                    String position = obj.getString("position");
                }
                if (!obj.has("enable") || obj.getBoolean("enable")) {
                    natives.add(slot);
                }
            }
        }
        if (jsonObject.has("splashList")) {
            JSONArray jsonArray = jsonObject.getJSONArray("splashList");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                SplashSlot slot = new SplashSlot();
                slot.codeId = obj.getString("codeId");
                slot.position = obj.has("position") ? obj.getString("position") : "splash_default";
                if (!obj.has("enable") || obj.getBoolean("enable")) {
                    splashes.add(slot);
                }
            }
        }
    }

    /**
     * Returns the first reward slot whose position equals the argument; slot is reset to null
     * after each miss, so a scan with no match returns null rather than the last element.
     */
    public RewardSlot findRewardByPosition(String position) {
        RewardSlot slot = null;
        for (int i = 0; i < rewards.size(); i++) {
            slot = rewards.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        return slot;
    }

    /**
     * Same first-match scan as findRewardByPosition, applied to splashes.
     */
    public SplashSlot findSplashByPosition(String position) {
        SplashSlot slot = null;
        for (int i = 0; i < splashes.size(); i++) {
            slot = splashes.get(i);
            if (slot.position.equals(position)) {
                break;
            }
            slot = null;
        }
        return slot;
    }
}
