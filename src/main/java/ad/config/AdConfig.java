/*
 * Parses a JSON ad configuration into an app id and five lists of slot records, one per ad kind,
 * and offers position lookups over the reward and splash lists. The constructor runs parse once.
 * Each list section is optional, each entry needs a codeId, and missing position, size or limit
 * fields get defaults. Entries whose enable flag is false are dropped, so the lists hold only
 * enabled slots, in JSON order.
 */
package ad.config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdConfig {
	public static class BannerSlot {
		public String position, codeId;
		public int width, height;
	}

	public static class PopupSlot {
		public String position, codeId, type;
	}

	public static class RewardSlot {
		public String position, codeId;
		public int limit = -1;
	}

	public static class NativeSlot {
	}

	public static class SplashSlot {
		public String position, codeId;
	}

	/**
	 * Any exception from parse is swallowed, so malformed JSON yields an object whose appId may be
	 * null and whose lists hold only the slots added before the failure.
	 */
	public AdConfig(String json) {
		try {
			parse(json);
		} catch (Exception e) {
		}
	}

	/**
	 * Appends to the existing lists rather than replacing them, so calling it again on the same
	 * object adds the new slots after the old ones.
	 */
	public final void parse(String json) throws JSONException {
		JSONObject root = new JSONObject(json);

		// appId is required: without it getString throws and no list is filled.
		this.appId = root.getString("appId");

		if (root.has("downloadNeedConfirm")) {
			root.getBoolean("downloadNeedConfirm");
		}

		if (root.has("bannerList")) {
			JSONArray array = root.getJSONArray("bannerList");

			for (int i = 0; i < array.length(); i++) {
				JSONObject array_i = array.getJSONObject(i);

				BannerSlot slot = new BannerSlot();

				slot.codeId = array_i.getString("codeId");
				// Defaults are position banner_default, width 300 and height 150, so
				// {"codeId":"x","width":320} gives a 320x150 slot at banner_default.
				slot.position = (array_i.has("position"))
						? array_i.getString("position") : "banner_default";
				slot.width = array_i.has("width")
						? array_i.getInt("width") : 300;
				slot.height = array_i.has("height")
						? array_i.getInt("height") : 150;

				// The slot is kept when enable is absent or true; only an explicit false drops it.
				if (!array_i.has("enable") || array_i.getBoolean("enable")) {
					this.banners.add(slot);
				}
			}
		}

		if (root.has("popupList")) {
			JSONArray array = root.getJSONArray("popupList");

			for (int i = 0; i < array.length(); i++) {
				JSONObject array_i = array.getJSONObject(i);

				PopupSlot slot = new PopupSlot();

				slot.codeId = array_i.getString("codeId");
				slot.position = (array_i.has("position"))
						? array_i.getString("position") : "popup_default";
				// With no type field, position popup_video gives type video, and any other
				// position, including the popup_default fallback, gives default.
				slot.type = array_i.has("type")
						? array_i.getString("type")
						: slot.position.equals("popup_video") ? "video" : "default";

				if (!array_i.has("enable") || array_i.getBoolean("enable")) {
					this.popups.add(slot);
				}
			}
		}

		if (root.has("rewardList")) {
			JSONArray array = root.getJSONArray("rewardList");

			for (int i = 0; i < array.length(); i++) {
				JSONObject array_i = array.getJSONObject(i);

				RewardSlot slot = new RewardSlot();

				slot.codeId = array_i.getString("codeId");
				slot.position = (array_i.has("position"))
						? array_i.getString("position") : "reward_default";

				// This is -1 when the JSON has no limit, matching the field's initial value.
				slot.limit = array_i.has("limit") ?
						array_i.getInt("limit") : -1;

				if (!array_i.has("enable") || array_i.getBoolean("enable")) {
					this.rewards.add(slot);
				}
			}
		}

		if (root.has("nativeList")) {
			JSONArray array = root.getJSONArray("nativeList");

			for (int i = 0; i < array.length(); i++) {
				JSONObject array_i = array.getJSONObject(i);

				NativeSlot slot = new NativeSlot();

				// Values are read but not stored in the slot.
				array_i.getString("codeId");
				if (array_i.has("position")) {
					array_i.getString("position");
				}

				if (!array_i.has("enable") || array_i.getBoolean("enable")) {
					this.nativeAds.add(slot);
				}
			}
		}

		if (root.has("splashList")) {
			JSONArray array = root.getJSONArray("splashList");

			for (int i = 0; i < array.length(); i++) {
				JSONObject array_i = array.getJSONObject(i);

				SplashSlot slot = new SplashSlot();

				slot.codeId = array_i.getString("codeId");
				slot.position = (array_i.has("position"))
						? array_i.getString("position") : "splash_default";

				if (!array_i.has("enable") || array_i.getBoolean("enable")) {
					this.splashes.add(slot);
				}
			}
		}
	}

	public String appId;

	public ArrayList<BannerSlot> banners = new ArrayList<BannerSlot>();
	public ArrayList<PopupSlot> popups = new ArrayList<PopupSlot>();
	public ArrayList<RewardSlot> rewards = new ArrayList<RewardSlot>();
	public ArrayList<NativeSlot> nativeAds = new ArrayList<NativeSlot>();
	public ArrayList<SplashSlot> splashes = new ArrayList<SplashSlot>();

	/**
	 * Linear scan that returns the first enabled reward slot whose position equals the argument,
	 * or null when none does; with duplicate positions the earlier JSON entry wins.
	 */
	public RewardSlot findRewardByPosition(String position) {
		for (int i = 0; i < rewards.size(); i++) {
			RewardSlot slot = rewards.get(i);
			if (slot.position.equals(position)) return slot;
		}

		return null;
	}

	/**
	 * Same first-match-or-null scan as the reward lookup, over the splash list.
	 */
	public SplashSlot findSplashByPosition(String position) {
		for (int i = 0; i < splashes.size(); i++) {
			SplashSlot slot = splashes.get(i);
			if (slot.position.equals(position)) return slot;
		}

		return null;
	}
}
