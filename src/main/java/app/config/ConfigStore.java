/*
 * Keeps a downloaded JSON config in the "remote_config" preferences. save replaces everything with
 * the new file's top-level keys, and the static getters read single values back as text using only
 * a Context.
 */
package app.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The remote config values ("ads_config", "pay_config", "rate_config", switches such as
 * "get_template_from_online"...), downloaded at start and kept as text, one preference a key.
 */
public class ConfigStore {
    /**
     * What the download at start reports back to.
     */
    public interface ConfigCallback {
    }

    public final Activity activity;

    public ConfigStore(Activity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the stored values with the top-level keys of a downloaded config file; nested
     * objects and arrays are kept as their JSON text.
     */
    public void save(String json) throws JSONException {
        // A malformed file throws here, before the editor exists, so the stored values stay as
        // they were.
        JSONObject config = new JSONObject(json);
        // Android runs clear before the puts when the edit is applied, so keys missing from the
        // new file disappear while the new ones stay.
        SharedPreferences.Editor editor = prefs(activity).edit().clear();
        for (Iterator<String> keys = config.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Every value is stored as text: the number 5 as "5", a boolean as "true", JSON null
            // as "null".
            editor.putString(key, String.valueOf(config.get(key)));
        }
        editor.apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static String getConfig(Context context, String key) {
        // A missing key reads as the empty string.
        return prefs(context).getString(key, "");
    }

    public static String getString(Context context, String key) {
        return getConfig(context, key);
    }

    public static boolean hasConfig(Context context, String key) {
        return !TextUtils.isEmpty(getConfig(context, key));
    }

    public static boolean isEnabled(Context context, String key) {
        // Only the exact text "true" counts; "TRUE" or "1" read as off.
        return "true".equals(getConfig(context, key));
    }
}
