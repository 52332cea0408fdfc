/*
 * Gathers shared state behind static helpers: one Gson, the "data_store" preferences written
 * through the put methods, a "cover_titles" store, and the resource last passed to logEvent. Each
 * getInstance call builds a new wrapper, but Android returns the same SharedPreferences object for
 * the same file name, so every wrapper sees the same values. The class also holds separate helpers
 * for MD5 passwords, matrix rotation, device details and the first-run move of the old single book
 * into a group.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.provider.Settings;

import app.common.tools.basic.AssetUtils;
import app.media.JsonUtils;
import app.remotedata.Category;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's shared store: its Gson, its "KEY_*" preferences, and the small helpers that go with
 * them (time formats, the password form the backend expects, device names).
 */
public class DataStore {
    /**
     * Gson set to name model fields by the shrunk @SerializedName (b.j.c.u.b_2) as well as the real one.
     */
    private static final Gson GSON = new b.j.c.Gson().gson;

    /**
     * The resource a gate is about to unlock, as "kind|name" (cover|…, sticker|…|md5, font|…).
     */
    public static String currentResource;

    /**
     * Three names for one object, all set to the same preferences in the constructor.
     */
    public final SharedPreferences prefs, preferences, sp;

    public DataStore(String name) {
        prefs = preferences = sp = AssetUtils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static DataStore getInstance() {
        return new DataStore("data_store");
    }

    public static DataStore preferences() {
        return getInstance();
    }

    public static DataStore prefs() {
        return getInstance();
    }

    /**
     * Titles of downloaded covers, keyed by their file name.
     */
    public static DataStore coverPrefs() {
        return new DataStore("cover_titles");
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson gson() {
        return GSON;
    }

    public static Gson jsonHelper() {
        return GSON;
    }

    public static JsonUtils jsonUtils() {
        return new JsonUtils();
    }

    public <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static JsonElement parseJson(String json) {
        return JsonParser.parseString(json);
    }

    /**
     * The step bundled asset text passes through before it is parsed. This project's data files
     * are plain JSON, so the text goes on unchanged.
     */
    public static String decode(String text) {
        return text;
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background; a read made right after already sees the new
        // value.
        getInstance().prefs.edit().putString(key, value).apply();
    }

    public static void putLong(String key, long value) {
        getInstance().prefs.edit().putLong(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getInstance().prefs.edit().putBoolean(key, value).apply();
    }

    public static void putInt(String key, int value) {
        getInstance().prefs.edit().putInt(key, value).apply();
    }

    public static String formatTime(long millis, String pattern) {
        // A new formatter on each call, because SimpleDateFormat is not safe to share between
        // threads; the text follows the device's locale and time zone.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Passwords go to the backend as lower-case MD5 hex.
     */
    public static String encrypt(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
            // BigInteger(1, …) reads the digest as positive, and %032x pads with zeros. A digest
            // starting with byte 0x0a therefore still gives 32 digits, "0a…", instead of 31.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The rotation a matrix applies, in degrees; with positive, in 0..360 instead of -180..180.
     */
    public static double getRotationDegrees(Matrix matrix, boolean positive) {
        float[] values = new float[9];
        matrix.getValues(values);
        // For a rotation by θ, MSCALE_X holds cos θ and MSKEW_Y holds sin θ, so atan2 returns θ. A
        // 90° turn gives atan2(1, 0) = 90, and an equal scale on both axes leaves the angle
        // unchanged.
        double degrees = Math.toDegrees(Math.atan2(values[Matrix.MSKEW_Y], values[Matrix.MSCALE_X]));
        // For example, -90 becomes 270 when positive is set; zero and positive angles pass through
        // unchanged.
        return positive && degrees < 0 ? degrees + 360 : degrees;
    }

    public static void logEvent(String resource) {
        // Only the latest resource is kept; each call overwrites the previous one.
        currentResource = resource;
    }

    /**
     * The cover of the single book kept before groups existed: the built-in one.
     */
    public static File currentCoverFile() {
        return new File(AssetUtils.getApp().getExternalFilesDir("cover"), "kuailetongnian.png");
    }

    /**
     * First-run migration: the default group takes the listed cover that matches the old book's
     * cover file (by file name, or by md5 for a downloaded one), and the migration is marked done.
     */
    public static void saveAll(List<Category> categories, AccountsGroupTable group) {
        String coverName = currentCoverFile().getName();
        for (Category category : categories) {
            for (RemoteItem item : category.items) {
                // Every match overwrites the cover, so when several items match, the last in list
                // order wins; with no match the group keeps its cover.
                if (coverName.equals(item.file) || coverName.equals(item.getOriginalMd5())) {
                    group.setCoverData(new CoverInfo(item));
                }
            }
        }
        // The group is saved and the flag is set even when nothing matched, so a later check of
        // the flag sees the migration as done.
        group.saveAccountsGroup();
        putBoolean("KEY_IS_MULTI_ACCOUNTS_GROUP_INIT", true);
    }

    public static String getErrorMessage(Context context, int statusCode) {
        return context.getString(R.string.status_code_error, statusCode);
    }

    /**
     * The longest bitmap side, in px, that the device can draw.
     */
    public static int getMaxBitmapSize() {
        return new Canvas().getMaximumBitmapHeight();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static Record get() {
        return new Record();
    }

    /**
     * The device platform sent at login: the maker's name.
     */
    public static class Record {
        /**
         * Locale.ROOT keeps the lower-casing independent of the device language, so an "I" in the
         * maker's name becomes "i" even under a Turkish locale.
         */
        public final String id = Build.MANUFACTURER.toLowerCase(Locale.ROOT);
    }
}

