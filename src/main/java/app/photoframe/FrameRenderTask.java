/*
 * Renders the PhotoFrameView's composition into a new ARGB bitmap the size of the frame layout and
 * saves it as a PNG. The file comes from AssetReader.getFile with a generated .png name under
 * photo_frame/. The source image is drawn clipped to the frame's path, and the frame image is then
 * drawn over it, both through a matrix that fits the on-screen frame area back onto the bitmap.
 * The callback gets onFrameSaved(false, null) if the folder or the file cannot be written, and
 * otherwise true with the file's Uri.
 */
package app.photoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;

import app.photoframe.image.BitmapFrameSource;
import app.util.AssetReader;

import com.draveto.module.photoframe.PhotoFrameView;

import java.io.File;
import java.io.FileOutputStream;

public final class FrameRenderTask implements Runnable {
    public final PhotoFrameView view;
    public final Context context;
    public final PhotoFrameView.FrameCallback callback;

    public FrameRenderTask(PhotoFrameView view, Context context, PhotoFrameView.FrameCallback callback) {
        this.view = view;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // ARGB_8888 keeps an alpha channel, so areas covered by neither the clipped source nor the
        // frame stay transparent in the PNG.
        Bitmap bitmap = Bitmap.createBitmap(view.frameLayout.width, view.frameLayout.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        // dest矩阵把经frameMatrix映射后的边框区域对齐到整张bitmap上
        Matrix dest = new Matrix();
        //frameLayout经frameMatrix映射后的区域
        RectF r0 = new RectF(0, 0, view.frameLayout.width - 1, view.frameLayout.height - 1);
        Matrix frameMatrix = view.frameMatrix;
        RectF r1 = new RectF();
        frameMatrix.mapRect(r1, r0);

        RectF r2 = new RectF(0, 0, bitmap.getWidth() - 1, bitmap.getHeight() - 1);
        // Example: if frameMatrix maps a 600x400 layout to a half-size area at (50, 80), CENTER
        // scales by 2 and moves (50, 80) to the origin. This undoes the view's zoom and pan, so
        // the output matches the layout size.
        dest.setRectToRect(r1, r2, Matrix.ScaleToFit.CENTER);
        canvas.concat(dest);

        // 叠底图
        canvas.save();
        {
            if (view.frameLayout != null) {
                // The layout path is transformed by frameMatrix into the view's own clipPath
                // object, overwriting its previous contents. This makes the clip line up with the
                // frame as drawn, with dest applied on top.
                view.frameLayout.getPath().transform(view.frameMatrix, view.clipPath);
                canvas.clipPath(view.clipPath);
            }

            BitmapFrameSource sourceImage = view.sourceImage;
            if (sourceImage != null) {
                // The source is drawn with its own sourceMatrix, which keeps its placement
                // relative to the frame the same as in the view.
                sourceImage.draw(canvas, view.sourceMatrix, view.bitmapPaint, 2, view.getContext());
            }
        }
        // Restoring here removes the clip, so the frame image drawn next is not clipped to the
        // path.
        canvas.restore();
        // 描绘
        BitmapFrameSource frameImage = view.frameImage;
        if (frameImage != null) {
            frameImage.draw(canvas, view.frameMatrix, view.bitmapPaint, 2, view.getContext());
        }

        // 保存到本地
        File file = AssetReader.getFile(context, "photo_frame/" + AssetReader.newFileName(".png"));
        File parent = file.getParentFile();
        // getParentFile can return null for a bare name. In that case no directory is created and
        // writing goes ahead.
        if (parent != null) {
            if (!parent.exists()) {
                boolean mkdirs = parent.mkdirs();
                if (!mkdirs) {
                    if (callback != null) {
                        callback.onFrameSaved(false, null);
                    }
                    return;
                }
            }
        }
        // try-with-resources closes the stream whether compress succeeds or throws. PNG is
        // lossless, so the quality value of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            if (callback != null) {
                callback.onFrameSaved(false, null);
            }
            return;
        }

        if (callback != null) {
            // The Uri is built only when there is a callback to receive it.
            Uri uri = Uri.fromFile(file);
            callback.onFrameSaved(true, uri);
        }
    }
}
