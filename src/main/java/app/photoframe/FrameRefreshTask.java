/*
 * Reloads the source and frame bitmaps of a PhotoFrameView, but only for each BitmapFrameSource
 * that reports it can load, and stores each result back into that source. It then notifies the
 * callback. The callback fires even when neither image needed reloading, so the view is always
 * asked to refresh.
 */
package app.photoframe;

import android.content.Context;

import app.photoframe.image.BitmapFrameSource;

import com.draveto.module.photoframe.PhotoFrameView;

public final class FrameRefreshTask implements Runnable {
    public final PhotoFrameView view;
    public final Context context;
    public final PhotoFrameView.SourceCallback callback;

    public FrameRefreshTask(PhotoFrameView view, Context context, PhotoFrameView.SourceCallback callback) {
        this.view = view;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // 按需重新加载底图和边框的位图
        BitmapFrameSource sourceImage = view.sourceImage;
        // A null image is skipped, so a view that has only a frame still gets its frame reloaded
        // and the callback still fires.
        if (sourceImage != null && sourceImage.canLoad()) {
            BitmapFrameSource source = view.sourceImage;
            if (source.canLoad()) {
                source.bitmap = source.loadBitmap(context);
            }
        }

        BitmapFrameSource frameImage = view.frameImage;
        if (frameImage != null && frameImage.canLoad()) {
            BitmapFrameSource frame = view.frameImage;
            if (frame.canLoad()) {
                frame.bitmap = frame.loadBitmap(context);
            }
        }

        // With a null callback the bitmaps are reloaded but no redraw is requested.
        if (callback != null) {
            callback.onImageApplied();
        }
    }
}
