/*
 * Static helpers for an Android app: storage files named by content digest or asset path, click
 * debouncing, dialog and keyboard handling, MediaStore lookup, image picking behind a
 * storage-permission check, remotely configured crop settings parsed with Gson, blocking Glide
 * bitmap loads and a first-registration analytics event. The file helpers build a target under
 * getExternalFilesDir, create its folders, and invoke the b.c.a.b helper only when the target does
 * not exist yet, so repeated calls return the earlier file. pickImage either opens a gallery
 * variant at once or first runs a permission request whose callback opens the same variant.
 * lastClickTime is static state shared by every isDoubleClick caller.
 */
package app.media;

import app.data.DataStore;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import account.callbacks.AppUtils;
import app.base.BaseActivity;
import app.media.image.PictureImageEngine;

import b.c.a.b.a0;

import com.blankj.utilcode.util.UtilsTransActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.FutureTarget;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.SyncDataActivity;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

public class MediaUtils {
    public static final String TAG = "x";
    /**
     * Millisecond time of the last click that isDoubleClick accepted; it starts at 0, so with a
     * real clock the first call returns false.
     */
    public static long lastClickTime;
    /**
     * The folder, under external files, that bundled assets are copied into.
     */
    public static final String basePath = "assets";

    /**
     * Hashes the source with MD5 and names the stored copy in the accounts_img external folder by
     * a0.a of that digest, so identical bytes under different names or URIs map to one file.
     * Strings starting with "/" are opened as paths; anything else is parsed as a Uri and passed
     * to b.c.a.b.i.y.
     */
    public static File cacheImageFile(Context context, String imgUri) {
        byte[] md5;
        File file;
        if (imgUri.startsWith("/")) {
            file = new File(imgUri);
        } else {
            file = b.c.a.b.i.y(Uri.parse(imgUri));
        }
        b.c.a.b.j.g(3, TAG, "imgFile", file.getAbsolutePath());
        FileInputStream fis = null;
        md5 = null;
        try {
            fis = new FileInputStream(file);
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            DigestInputStream dis = new DigestInputStream(fis, msgDigest);
            // read the file and update the hash calculation
            final int BUFFER_SIZE = 256 * 1024;
            // The loop only drains the stream: DigestInputStream feeds every byte it reads into
            // the digest, so the 262,144-byte buffer is just scratch space.
            byte[] buffer = new byte[BUFFER_SIZE];
            while (dis.read(buffer) > 0);
            md5 = dis.getMessageDigest().digest();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            // Closing fis releases the file even when hashing throws; the digest stream wraps fis
            // and holds no other resource.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        String md5Str = a0.a(md5);
        final File newFile = new File(context.getExternalFilesDir("accounts_img"), md5Str);
        // b.c.a.b.f_2.a is called only when no file with this digest name exists, so a second call
        // with the same content skips it and returns the existing file.
        if (!newFile.exists()) {
            b.c.a.b.f_2.a(file, newFile);
        }
        return newFile;
    }

    /**
     * The relative name is joined with a forward slash: path "bg" and filename "a.png" give
     * "bg/a.png" for b.c.a.b.i.d and a target at external assets/bg/a.png. An existing target is
     * returned untouched.
     */
    public static File getAssetFile(Context ctx, String path, String filename) {
        File dir = ctx.getExternalFilesDir("assets");
        File pathFile = new File(dir, path);
        // mkdirs creates any missing folders and leaves existing ones alone, so calling it on
        // every request is harmless.
        pathFile.mkdirs();
        File file = new File(pathFile, filename);
        if (!file.exists()) {
            b.c.a.b.i.d(String.format("%s/%s", path, filename), file.getAbsolutePath());
        }
        return file;
    }

    public static File getFileFromUri(Context ctx, Uri uri, String subDir) {
        File dir = ctx.getExternalFilesDir("assets");
        File pathFile = new File(dir, subDir);
        pathFile.mkdirs();

        String uriStr = uri.toString();
        if (uriStr.startsWith("file:///android_asset/")) {
            String[] segments = uriStr.split("/");
            String filename = segments[segments.length - 1];
            b.c.a.b.j.a(TAG, filename);
            File file = new File(pathFile, filename);
            if (!file.exists()) {
                String assetPath = uriStr.replace("file:///android_asset/", "");
                b.c.a.b.j.a(TAG, assetPath);
                b.c.a.b.i.d(assetPath, file.getAbsolutePath());
            }
            return file;
        } else {
            File file = b.c.a.b.i.y(uri);
            File target = new File(pathFile, file.getName());
            if (!target.exists()) {
                b.c.a.b.f_2.a(file, target);
            }
            return target;
        }
    }

    /**
     * Fixes the subfolder to "bg"; getHandFile and getTapesFile do the same with "hand" and
     * "tapes".
     */
    public static File getBgFile(Context ctx, String filename) {
        return getAssetFile(ctx, "bg", filename);
    }

    public static File getHandFile(Context ctx, String filename) {
        return getAssetFile(ctx, "hand", filename);
    }

    /**
     * Same steps as getAssetFile with the folder written inline as "sticker": "s.png" becomes
     * asset "sticker/s.png".
     */
    public static File getStickerFile(Context ctx, String filename) {
        File dir = ctx.getExternalFilesDir("assets");
        File pathFile = new File(dir, "sticker");
        pathFile.mkdirs();
        File file = new File(pathFile, filename);
        if (!file.exists()) {
            b.c.a.b.i.d(String.format("%s/%s", "sticker", filename), file.getAbsolutePath());
        }
        return file;
    }

    public static File getTapesFile(Context ctx, String filename) {
        return getAssetFile(ctx, "tapes", filename);
    }

    /**
     * 判断当前是否为双击事件，与上次记录的点击间隔小于500ms时为双击，此时不更新记录时间
     */
    public static boolean isDoubleClick() {
        boolean isDoubleClick = false;
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        // Because a double click does not move lastClickTime, clicks every 300 ms alternate:
        // accepted at 0, double at 300 (gap 300), accepted at 600 (gap 600), double at 900.
        // Math.abs also treats a clock set back by under 500 ms as a double click.
        if (Math.abs(timeD) < 500) {
            isDoubleClick = true;
        } else {
            lastClickTime = System.currentTimeMillis();
        }
        return isDoubleClick;
    }

    /**
     * Passes b.c.a.b.l.a() serialized by Gson to b.c.a.b.j.g, then runs the task on the calling
     * thread before returning.
     */
    public static void runTask(Runnable runnable) {
        b.c.a.b.j.g(3, TAG, DataStore.getGson().toJson(b.c.a.b.l.a()));
        runnable.run();
    }

    /**
     * Wraps the activity in an ActivityTask and runs it at once through runTask.
     */
    public static void requestOrRun(final BaseActivity activity) {
        runTask(new ActivityTask(activity));
    }

    public static void openSyncDataActivity(BaseActivity activity) {
        Intent intent = new Intent(activity, SyncDataActivity.class);
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity directly for the slide animations
        // to apply to this transition.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Null-safe; a dialog that is not showing is left alone.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    /**
     * Null-safe; a dialog that is already showing is not shown again.
     */
    public static void showDialog(Dialog dialog) {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    /**
     * 隐藏键盘，窗口没有焦点时借助带 keyboardTagView 标签的 View 获取焦点
     */
    public static void hideKeyboardInWindow(@NonNull Window window) {
        // hideSoftInputFromWindow needs the window token of a view in this window, so a view that
        // can take focus must be found when nothing is focused.
        View view = window.getCurrentFocus();
        if (view == null) {
            View decorView = window.getDecorView();
            view = decorView.findViewWithTag("keyboardTagView");
            if (view == null) {
                // Created once per decor view: at 0 by 0 pixels it stays invisible, and the tag
                // lets later calls find it instead of adding another.
                view = new EditText(window.getContext());
                view.setTag("keyboardTagView");
                ((ViewGroup) decorView).addView(view, 0, 0);
            }
            view.requestFocus();
        }
        hideSoftInput(view);
    }

    public static void hideSoftInput(@NonNull final View view) {
        // Uses the application context held in InitApp.appContext, so any attached view works; if
        // the service is unavailable the call does nothing.
        InputMethodManager systemService = (InputMethodManager) InitApp.appContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }

        systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Only the last path segment is matched against DISPLAY_NAME in external images:
     * "/sdcard/DCIM/a.jpg" searches for "a.jpg", and a path with no slash is used whole because
     * lastIndexOf returns -1. With no sort order, the first row returned wins when names repeat
     * across folders; no match gives null.
     */
    public static Uri findMediaUri(Context context, String path) {
        ContentResolver cursors = context.getContentResolver();
        // 设置查询的媒体文件类型
        Uri externalContentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        int indexStart = path.lastIndexOf("/");
        String filepath = path.substring(indexStart + 1);
        Cursor cursor = cursors.query(externalContentUri, null, MediaStore.Images.Media.DISPLAY_NAME + "= ?", new String[]{filepath}, null);
        Uri uri = null;
        if (cursor.moveToFirst()) {
            long id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        }
        cursor.close();
        return uri;
    }

    /**
     * Uses the default locale with at most two fraction digits and no grouping: 1234.567 gives
     * "1234.57" and 2.0 gives "2". Locales with a decimal comma print "1234,57".
     */
    public static String formatNumber(double number) {
        NumberFormat instance = NumberFormat.getInstance();
        instance.setMaximumFractionDigits(2);
        instance.setGroupingUsed(false);
        return instance.format(number);
    }

    /**
     * Single-image picker that returns right after a pick, locked to portrait (hence the lint
     * suppression), with crop aspect ratioX:ratioY. The camera entry follows b.n.a.f.d_2.c for
     * "enable_camera". Result and cancel are forwarded to listener without a null check, so
     * listener must not be null.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void openGallery2(BaseActivity activity, final int ratioX, final int ratioY,
                                    boolean enableCrop,
                                    final OnResultCallbackListener<LocalMedia> listener) {
        boolean enableCamera = b.n.a.f.d_2.c(activity, "enable_camera");
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(enableCamera)
                .isEnableCrop(enableCrop)
                .withAspectRatio(ratioX, ratioY)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(PictureImageEngine.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }

    /**
     * Same picker setup as openGallery2, plus cropImageWideHigh to fix the cropped output size to
     * wide by height.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public static void openCropGallery(BaseActivity activity, int ratioX, int ratioY,
                                       int wide, int height, boolean enableCrop, OnResultCallbackListener<LocalMedia> listener) {
        boolean enableCamera = b.n.a.f.d_2.c(activity, "enable_camera");
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isCamera(enableCamera)
                .isEnableCrop(enableCrop)
                .cropImageWideHigh(wide, height)
                .withAspectRatio(ratioX, ratioY)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .imageEngine(PictureImageEngine.create())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onCancel() {
                        listener.onCancel();
                    }
                });
    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // is 27.5, and 27.5 + 0.5 gives 28. Negative inputs truncate toward zero instead.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Two remote settings gate the result. An empty flag counts as enabled, otherwise only the
     * exact string "true" does, so "TRUE" disables it. Then the channel list must parse and
     * contain "huawei" in any case: flag "" with ["HuaWei","xiaomi"] returns true. A missing,
     * empty or unparsable list returns false.
     */
    public static boolean isCropAppEnabled() {
        String useCropApp = b.n.a.f.d_2.a(InitApp.appContext, "get_enable_use_crop_app_online");
        boolean enableUseCropApp = TextUtils.isEmpty(useCropApp) ? true : "true".equals(useCropApp);

        if (enableUseCropApp) {
            String channels = b.n.a.f.d_2.a(InitApp.appContext, "get_channel_list_use_crop_app_online");
            List<String> channelList = null;
            if (!TextUtils.isEmpty(channels)) {
                try {
                    // StringListToken gives Gson the generic type ArrayList<String>, so elements
                    // are read as strings.
                    channelList = (List<String>) DataStore.getGson().fromJson(channels, new StringListToken().getType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (channelList == null) {
                return false;
            }
            for (String channel : channelList) {
                if (Objects.equals(channel.toLowerCase(), "huawei".toLowerCase())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Nullable
    public static List<String> getCropAppPackageNames() {
        String cropAppPackageNameList = b.n.a.f.d_2.a(InitApp.appContext, "get_crop_app_package_name_list_online");
        if (TextUtils.isEmpty(cropAppPackageNameList)) {
            return null;
        }
        try {
            return (List<String>) DataStore.getGson().fromJson(cropAppPackageNameList,
                    new TypeToken<ArrayList<String>>() {
                    }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 同步加载为 ARGB_8888 格式的 Bitmap
     */
    public static Bitmap loadBitmap(Context context, String url) throws InterruptedException, ExecutionException {
        BaseRequestOptions request = Glide.with(context).asBitmap().load(url);
        DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        // The format is set for both the Downsampler and GifOptions, so static images and GIF
        // frames decode as ARGB_8888.
        RequestBuilder builder = (RequestBuilder) request.set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat);
        // Integer.MIN_VALUE for both sides is Glide's Target.SIZE_ORIGINAL, which asks for the
        // image at its source size. get() blocks the calling thread until the load ends, and a
        // failed load surfaces as ExecutionException.
        FutureTarget target = builder.submit(Integer.MIN_VALUE, Integer.MIN_VALUE);
        return (Bitmap) target.get();
    }

    public static void pickImage(final BaseActivity activity, final int ratioX, final int ratioY,
                                 final int wide, final int height,
                                 final boolean enableCrop, final OnResultCallbackListener<LocalMedia> listener) {
        // When b.c.a.b.l.e("STORAGE") is true, the gallery opens directly. Otherwise a permission
        // request is built, and its callback opens the same gallery variant.
        b.c.a.b.j.g(3, TAG, DataStore.getGson().toJson(b.c.a.b.l.a()));
        if (b.c.a.b.l.e("STORAGE")) {
            // A zero wide or height means no fixed crop size: wide 0 with height 800 still goes to
            // openGallery2, keeping only the aspect ratio.
            if (wide == 0 || height == 0) {
                openGallery2(activity, ratioX, ratioY, enableCrop, listener);
            } else {
                openCropGallery(activity, ratioX, ratioY, wide, height, enableCrop, listener);
            }
        } else {
            int sdkInt = Build.VERSION.SDK_INT;
            String[] permissions;
            // From Android 10 (API 29), on devices where isMiuiRom is false, ACCESS_MEDIA_LOCATION
            // is requested along with STORAGE.
            if (sdkInt >= Build.VERSION_CODES.Q && !isMiuiRom()) {
                permissions = new String[]{"STORAGE", "android.permission.ACCESS_MEDIA_LOCATION"};
            } else {
                permissions = new String[]{"STORAGE"};
            }
            b.c.a.b.l permissionUtils = new b.c.a.b.l(permissions);
            // Callback stored in field f: its b() repeats the same gallery choice as the direct
            // path, and its a() shows a dialog whose positive button opens this app's system
            // details page.
            permissionUtils.f = new b.c.a.b.l.c_2() {
                @Override
                public void b() {
                    if (wide == 0 || height == 0) {
                        openGallery2(activity, ratioX, ratioY, enableCrop, listener);
                    } else {
                        openCropGallery(activity, ratioX, ratioY, wide, height, enableCrop, listener);
                    }
                }

                @Override
                public void a() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("应用缺少必要的权限！");
                    builder.setMessage("去权限设置页面，打开所需要的权限。");
                    builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.parse("package:" + activity.getPackageName()));
                            activity.startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            };
            // 发起权限请求：存在未授予的权限时通过 UtilsTransActivity 申请
            if (permissions != null && permissions.length > 0) {
                permissionUtils.g = new LinkedHashSet<>();
                permissionUtils.h = new ArrayList<>();
                permissionUtils.i_2 = new ArrayList<>();
                permissionUtils.j = new ArrayList<>();
                permissionUtils.k = new ArrayList<>();
                Pair pair = b.c.a.b.l.c(permissionUtils.d);
                permissionUtils.g.addAll((Collection) pair.first);
                permissionUtils.j.addAll((Collection) pair.second);
                // Runtime permissions start at API 23, so below that every entry in g goes to i_2
                // without a check.
                if (sdkInt < 23) {
                    permissionUtils.i_2.addAll(permissionUtils.g);
                } else {
                    for (String permission : permissionUtils.g) {
                        (b.c.a.b.l.d(permission) ? permissionUtils.i_2 : permissionUtils.h).add(permission);
                    }
                    // If any entry landed in h, UtilsTransActivity is started with the b_4
                    // delegate and TYPE 1, and the method returns without reaching
                    // permissionUtils.g().
                    if (!permissionUtils.h.isEmpty()) {
                        b.c.a.b.l.b_2 delegate = b.c.a.b.l.b_2.b_4;
                        Map<UtilsTransActivity, UtilsTransActivity.a_2> delegates = UtilsTransActivity.a;
                        Intent intent = new Intent(b.c.a.b.i.h(), UtilsTransActivity.class);
                        intent.putExtra("extra_delegate", delegate);
                        intent.putExtra("TYPE", 1);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        b.c.a.b.i.h().startActivity(intent);
                        return;
                    }
                }
                permissionUtils.g();
            } else {
                Log.w("PermissionUtils", "No permissions to request.");
            }
        }
    }

    /**
     * Returns true when Build.BRAND or Build.DISPLAY contains "xiaomi" in any case. Otherwise it
     * runs getprop for ro.miui.ui.version.code and returns true only if the first output line is
     * non-empty, so a brand such as "Redmi" depends on that property. Any exception during the
     * probe yields false.
     */
    public static boolean isMiuiRom() {
        String brand = Build.BRAND;
        if (TextUtils.isEmpty(brand) || !brand.toLowerCase().contains("xiaomi")) {
            String osName = Build.DISPLAY;
            if (TextUtils.isEmpty(osName) || !osName.toLowerCase().contains("xiaomi")) {
                BufferedReader bufferedReader = null;
                String miuiVersion = null;
                try {
                    java.lang.Process process = Runtime.getRuntime().exec("getprop ro.miui.ui.version.code");
                    bufferedReader = new BufferedReader(new InputStreamReader(process
                            .getInputStream()), 1024);
                    miuiVersion = bufferedReader.readLine();
                    bufferedReader.close();
                } catch (Exception e) {
                    // ignored
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                            // ignored
                        }
                    }
                }
                return !TextUtils.isEmpty(miuiVersion);
            }
        }
        return true;
    }

    /**
     * 首次注册时记录时间，并上报距首次打开应用的分钟数
     */
    public static void trackFirstRegister(BaseActivity activity) {
        String FIRST_REGISTER_TIMESTAMP = "first_register_timestamp";
        // The key check gates the whole block, and the key is written at the block's start.
        // Minutes are floored by integer division: a gap of 119,999 ms reports 1. A missing
        // first_open_timestamp reads as 0, giving minutes since the Unix epoch.
        if (!AppUtils.hasKey(activity, FIRST_REGISTER_TIMESTAMP)) {
            AppUtils.putLong(activity, FIRST_REGISTER_TIMESTAMP, System.currentTimeMillis());
            HashMap<String, Object> params = new HashMap<>();
            String FIRST_OPEN_TIMESTAMP = "first_open_timestamp";
            long firstOpenTimestamp = AppUtils.getLong(activity, FIRST_OPEN_TIMESTAMP, 0L);
            long currentTimeMillis = System.currentTimeMillis();
            long diff = currentTimeMillis - firstOpenTimestamp;
            long oneMinute = 1000L * 60;
            long minute = diff / oneMinute;
            params.put("minute_since_first_open", minute);
            params.put("from_position", "invalid");
            activity.analytics.onEvent("event_user_center_first_registered", params);
        }
    }
}
