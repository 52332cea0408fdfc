/*
 * Holds one image whose display size is known before any pixels load, taken either from an
 * in-memory bitmap or from a Uri. For a Uri, the constructor reads width and height from the
 * MediaStore columns, or decodes only the bounds when those columns fail. It swaps them when the
 * orientation metadata marks the image as sideways. Each drawTo call measures how many screen
 * pixels the image covers, grows drawnWidth and drawnHeight to match, and draws cachedBitmap
 * stretched to the image size. It loads a bitmap sized to the grown values when flag 2 is passed
 * and needsReload reports the cache too small. loadScaledBitmap picks a power-of-two reduction
 * that still covers that size.
 */
package app.sticker.render.source;

import app.data.DataStore;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import account.callbacks.AppUtils;
import app.image.UriStreamOpener;

import java.io.IOException;
import java.io.InputStream;

public class ImageSource {
    public Uri uri = null;
    public Bitmap sourceBitmap = null;
    /**
     * Largest on-screen size seen by drawTo, capped at width and height; it only grows.
     */
    public int drawnWidth = 0;
    public int drawnHeight = 0;
    /**
     * Stays at MIN_VALUE until a constructor sets it.
     */
    public int width = Integer.MIN_VALUE;
    public int height = Integer.MIN_VALUE;
    public Bitmap cachedBitmap = null;

    /**
     * With a null bitmap the size read throws, the exception is printed, and width and height stay
     * at MIN_VALUE.
     */
    public ImageSource(Bitmap bitmap) {
        try {
            this.sourceBitmap = bitmap;
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ImageSource(Context context, Uri uri) {
        Size size;
        String[] nd;

        boolean auto = false;
        boolean readExif = false;
        nd = new String[3];
        nd[0] = MediaStore.Images.ImageColumns.WIDTH;
        nd[1] = MediaStore.Images.ImageColumns.HEIGHT;
        nd[2] = MediaStore.Images.ImageColumns.ORIENTATION;
        // The projection asks only for width, height and orientation.
        Cursor cursor = context.getContentResolver().query(uri, nd, null, null, null);
        if (cursor != null) {
            int i;
            int j;
            // If reading either column fails, both fall to 0, which sends construction to the
            // bounds-decode path below.
            cursor.moveToFirst();
            try {
                i = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.WIDTH));
                j = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.HEIGHT));
            } catch (Exception ex) {
                i = 0;
                j = 0;
            }

            if (i != 0 && j != 0) {
                try {
                    if (!cursor.isNull(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION))) {
                        int orientation = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION));
                        // A stored 90 or 270 degree rotation swaps the sides: columns 4000x3000
                        // with orientation 90 give size 3000x4000.
                        if(orientation == 90 || orientation == 270) {
                            auto = true;
                        }
                    } else {
                        readExif = true;
                    }
                } catch (Exception ex) {
                    readExif = true;
                }

                // no usable orientation column: fall back to the EXIF orientation
                if (readExif) {
                    int orientation = AppUtils.getExifOrientation(context, uri);
                    // ROTATE_90, ROTATE_270 and value 7 count as sideways; any other value keeps
                    // the column order.
                    if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == 7) {
                        auto = true;
                    } else {
                        auto = false;
                    }
                }

                // The cursor is closed before this early return, and again below on the path where
                // the columns were unusable.
                cursor.close();
                if (auto) {
                    size = new Size(j, i);
                } else {
                    size = new Size(i, j);
                }

                this.uri = uri;
                this.width = size.getWidth();
                this.height = size.getHeight();

                return;
            }

            cursor.close();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;

        InputStream stream = new UriStreamOpener(uri).openStream(context);
        if (stream != null) {
            BitmapFactory.decodeStream(stream, null, options);
            try {
                // A failure to close is ignored, since the bounds have already been read.
                stream.close();
            } catch (IOException ex) {
            }
        }

        {
            // On this path EXIF is always consulted, because no column orientation was available.
            int orientation = AppUtils.getExifOrientation(context, uri);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270 || orientation == 7) {
                auto = true;
            } else {
                auto = false;
            }
        }

        if (auto) {
            size = new Size(options.outHeight, options.outWidth);
        } else {
            size = new Size(options.outWidth, options.outHeight);
        }

        this.uri = uri;
        this.width = size.getWidth();
        this.height = size.getHeight();
    }

    // Returns 0 when drawn at full needed size, 1 when drawn below it, 2 when nothing could be drawn.
    public int drawTo(Canvas canvas, Matrix matrix, Paint paint, int flags, Context context) {
        int i, j;

        {
            double sqr, d;
            float[] values = new float[9];
            matrix.getValues(values);
            // Length of the mapped x unit vector, so a rotation does not shrink the measured
            // scale.
            sqr = Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X] + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
            d = width * sqr;

            {
                float[] values2 = new float[9];
                canvas.getMatrix().getValues(values2);
                sqr = Math.sqrt(values2[Matrix.MSCALE_X] * values2[Matrix.MSCALE_X] + values2[Matrix.MSKEW_Y] * values2[Matrix.MSKEW_Y]);
                // Image width times the item scale times the canvas scale: width 2000, item scale
                // 0.5 and canvas scale 1.5 give 1500.
                i = (int) (d * sqr);
            }

            // Raised only, so after one large draw a later small draw still asks for the large
            // size.
            if (i > drawnWidth) {
                drawnWidth = Math.min(i, width);
            }
        }

        {
            double sqr, d;
            float[] values = new float[9];
            matrix.getValues(values);
            sqr = Math.sqrt(values[Matrix.MSKEW_X] * values[Matrix.MSKEW_X] + values[Matrix.MSCALE_Y] * values[Matrix.MSCALE_Y]);
            d = height * sqr;

            {
                float[] values2 = new float[9];
                canvas.getMatrix().getValues(values2);
                sqr = Math.sqrt(values2[Matrix.MSKEW_X] * values2[Matrix.MSKEW_X] + values2[Matrix.MSCALE_Y] * values2[Matrix.MSCALE_Y]);
                j = (int) (d * sqr);
            }

            if (j > drawnHeight) {
                drawnHeight = Math.min(j, height);
            }
        }

        Bitmap bitmap2 = cachedBitmap;
        // A load happens only when the caller passes flag 2 and the cache is smaller than the
        // drawn size; the loaded bitmap is drawn on this call.
        if ((2 & flags) != 0 && needsReload()) {
            bitmap2 = loadScaledBitmap(context);
        }

        if (bitmap2 == null) {
            return 2;
        } else {
            Matrix matrix2 = new Matrix();
            // Stretches whatever bitmap is at hand back to width by height image units before the
            // caller's matrix, so a 500-pixel bitmap for a 2000-wide image is scaled by 4 and
            // lands in the same place.
            matrix2.postScale((float) width / bitmap2.getWidth(), (float) height / bitmap2.getHeight());
            matrix2.postConcat(matrix);
            canvas.drawBitmap(bitmap2, matrix2, paint);
            // 0 only when the bitmap covers the largest drawn size on both axes.
            if ((bitmap2.getWidth() >= drawnWidth && bitmap2.getHeight() >= drawnHeight)) {
                return 0;
            }
        }

        return 1;
    }

    /**
     * Returns null when there is neither a source bitmap nor a Uri, or when every load attempt
     * fails.
     */
    public final Bitmap loadScaledBitmap(Context context) {
        Bitmap bitmap = null;
        int i = 1;
        int j;
        int k;

        {
            // largest power-of-two sample size that still covers the drawn size
            if (height > drawnHeight || width > drawnWidth) {
                int halfHeight = height / 2;
                int halfWidth = width / 2;
                // Width 4000 and height 3000 drawn at 900x700: halves 2000 and 1500 pass at i = 1,
                // 1000 and 750 pass at i = 2, 500 fails at i = 4, so i = 4 and the target is
                // 1000x750.
                while (halfHeight / i >= drawnHeight && halfWidth / i >= drawnWidth) {
                    i *= 2;
                }
            }

            j = width / i;
            k = height / i;
        }

        if (sourceBitmap != null) {
            // An in-memory source is scaled straight to the target, without filtering.
            return Bitmap.createScaledBitmap(sourceBitmap, j, k, false);
        }

        if (uri != null) {
            try {
                // Only the longer side is requested from Glide, capped at
                // DataStore.getMaxBitmapSize(), with 0 passed for the other side; get() waits for
                // the load to finish.
                if (k > j) {
                    if (k > DataStore.getMaxBitmapSize()) {
                        k = DataStore.getMaxBitmapSize();
                    }
                    b.c.a.b.j.a(j, k);
                    bitmap = (Bitmap) ((FutureTarget) Glide.with(context).asBitmap().load(uri).submit(0, k)).get();
                    b.c.a.b.j.a(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    if (j > DataStore.getMaxBitmapSize()) {
                        j = DataStore.getMaxBitmapSize();
                    }
                    b.c.a.b.j.a(j, k);
                    bitmap = (Bitmap) ((FutureTarget) Glide.with(context).asBitmap().load(uri).submit(j, 0)).get();
                    b.c.a.b.j.a(bitmap.getWidth(), bitmap.getHeight());
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                InputStream stream;
                try {
                    stream = new UriStreamOpener(uri).openStream(context);
                    if (stream != null) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = false;
                        // On any Glide failure the stream is decoded again, reduced by the same
                        // power-of-two i.
                        options.inSampleSize = i;
                        Bitmap decoded = BitmapFactory.decodeStream(stream, null, options);
                        // decoded sideways: rotate it upright
                        if (height / decoded.getHeight() != width / decoded.getWidth()) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            Bitmap bitmap3 = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
                            return bitmap3;
                        }
                        return decoded;
                    }
                } catch (Exception ex2) {
                    ex2.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    /**
     * A null cache counts as 0x0, so this is true once anything has been drawn at a positive size
     * and false while nothing has.
     */
    public boolean needsReload() {
        int i, j;
        i = cachedBitmap != null ? cachedBitmap.getWidth() : 0;
        j = cachedBitmap != null ? cachedBitmap.getHeight() : 0;
        if (i < drawnWidth || j < drawnHeight) {
            return true;
        } else {
            return false;
        }
    }
}
