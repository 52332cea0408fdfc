/*
 * Loads the rating-prompt conditions from the "rate_config" remote config or, failing that, from a
 * bundled rate_config.json asset. It also records that the user has rated the app in a private
 * SharedPreferences file.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.config.ConfigStore;

import app.util.AssetReader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateConfig {

    /**
     * Each condition carries a position and its count, interval and final flag. The position also
     * names this condition's own preference keys.
     */
    public static class RateCondition {

        public String position;
        public int count;
        public long interval;
        public boolean finalCondition;

        /**
         * For example, position "home" gives "first_trigger_time_home".
         */
        public final String firstTriggerTimeKey() {
            return String.format("first_trigger_time_%s", this.position);
        }

        public final String triggerCountKey() {
            return String.format("trigger_count_%s", this.position);
        }
    }

    /**
     * Stays empty when no config exists, when the config is empty, or when it has no
     * "rate_condition_list".
     */
    public ArrayList<RateCondition> conditions = new ArrayList<>();

    /**
     * The remote config takes precedence over the asset. Any exception is swallowed, so conditions
     * keeps whatever entries were parsed before the failure.
     */
    public RateConfig(Context context) {
        try {
            String configStr = null;
            if (ConfigStore.hasConfig(context, "rate_config")) {
                configStr = ConfigStore.getConfig(context, "rate_config");
            } else if (AssetReader.exists(context, "rate_config.json")) {
                configStr = AssetReader.readAsset(context, "rate_config.json");
            }

            this.parseConditions(configStr);
        } catch (Exception e2) {
        }
    }

    /**
     * getString, getInt, getLong and getBoolean throw JSONException on a missing or mistyped
     * field. Entries that come before the failing one stay in conditions.
     */
    public final void parseConditions(String configStr) throws JSONException {
        if (TextUtils.isEmpty(configStr)) {
            return;
        }
        JSONObject jsonObject = new JSONObject(configStr);
        if (!jsonObject.has("rate_condition_list")) {
            return;
        }
        JSONArray jsonArray = jsonObject.getJSONArray("rate_condition_list");
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject cObj = jsonArray.getJSONObject(i);
            RateCondition condition = new RateCondition();
            condition.position = cObj.getString("position");
            condition.count = cObj.getInt("count");
            condition.interval = cObj.getLong("interval");
            condition.finalCondition = cObj.getBoolean("is_final_condition");
            // A missing "enable" key counts as enabled, so only an explicit false leaves the entry
            // out.
            if (!cObj.has("enable") || cObj.getBoolean("enable")) {
                this.conditions.add(condition);
            }
        }
    }

    public static void markRated(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("rate_pref", Context.MODE_PRIVATE).edit();
        editor.putBoolean("pref_key_rated", true);
        // apply() writes the flag to disk in the background, but it is visible to readers of
        // rate_pref at once.
        editor.apply();
    }
}
