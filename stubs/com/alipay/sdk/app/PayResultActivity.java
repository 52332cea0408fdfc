package com.alipay.sdk.app;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Stand-in holder for the statics the shrunk build filed under this payment-SDK class name: b_2
 * holds the utility library's activity, colour, bitmap and status-bar helpers, with only the members
 * the code calls. They do the work with Android's classes. Nothing else of this class is used.
 */
public class PayResultActivity {
    public static final class b_2 {
        /** Finishes every open activity of the class. */
        public static void M(Class<?> cls) {
            for (Activity activity : new ArrayList<>(b.c.a.b.i.activities)) {
                if (activity.getClass().equals(cls)) {
                    activity.finish();
                }
            }
        }

        /** The activity on top (resumed last and not finishing), or null. */
        public static Activity T() {
            for (int n = b.c.a.b.i.activities.size() - 1; n >= 0; n--) {
                Activity activity = b.c.a.b.i.activities.get(n);
                if (!activity.isFinishing()) {
                    return activity;
                }
            }
            return null;
        }

        /** A colour resource's value. */
        public static int R(int colorRes) {
            return b.c.a.b.i.h().getResources().getColor(colorRes);
        }

        /** A drawable resource as a bitmap. */
        public static Bitmap P(int resId) {
            Drawable drawable = b.c.a.b.i.h().getDrawable(resId);
            if (drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        }

        /** The image file decoded, or null. */
        public static Bitmap Q(File file) {
            return file == null ? null : BitmapFactory.decodeFile(file.getAbsolutePath());
        }

        public static boolean U(Bitmap bitmap) {
            return bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0;
        }

        /** The bitmap scaled to width x height, or null for an empty one. */
        public static Bitmap X(Bitmap bitmap, int width, int height) {
            return U(bitmap) ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        /** Saves the bitmap to file; recycles it after when asked. */
        public static boolean V(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
            if (U(bitmap) || file == null) {
                return false;
            }
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            boolean saved;
            try (OutputStream out = new FileOutputStream(file)) {
                saved = bitmap.compress(format, quality, out);
            } catch (IOException e) {
                saved = false;
            }
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            return saved;
        }

        /**
         * Saves the bitmap into the pictures folder dirName and returns the file (null on failure): from Android 10
         * on through MediaStore, which then knows the picture; before that as a file the media scanner is told of.
         */
        public static File W(Bitmap bitmap, String dirName, Bitmap.CompressFormat format) {
            String ext = format == Bitmap.CompressFormat.JPEG ? ".jpg" : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirName);
            File file = new File(dir, System.currentTimeMillis() + ext);
            Context app = b.c.a.b.i.h();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                if (!V(bitmap, file, format, 100, false)) {
                    return null;
                }
                app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                return file;
            }
            if (U(bitmap)) {
                return null;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (format == Bitmap.CompressFormat.JPEG ? "jpeg" : ext.substring(1)));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dirName);
            ContentResolver resolver = app.getContentResolver();
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (bitmap.compress(format, 100, out)) {
                    return file;
                }
            } catch (IOException e) {
                // the entry goes below
            }
            resolver.delete(uri, null, null);
            return null;
        }

        /** The status bar's height in px. */
        public static int S() {
            Resources resources = Resources.getSystem();
            int id = resources.getIdentifier("status_bar_height", "dimen", "android");
            return id == 0 ? 0 : resources.getDimensionPixelSize(id);
        }

        /** Colours the status bar. */
        public static void Y(Activity activity, int color) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }

        /** Makes the status bar see-through, with the content laid out under it. */
        public static void Z(Activity activity) {
            Y(activity, Color.TRANSPARENT);
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }
}
