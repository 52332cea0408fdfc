/*
 * Redraws the PhotoFrameView after its source and frame bitmaps have been reloaded, by
 * invalidating the view from the reload task's callback.
 */
package app.photoframe;

import com.draveto.module.photoframe.PhotoFrameView;

public final class FrameRefreshCallback implements PhotoFrameView.SourceCallback {
    public final PhotoFrameView view;

    public FrameRefreshCallback(PhotoFrameView view) {
        this.view = view;
    }

    /**
     * Call back after the sourceImage/frameImage have been applied
     */
    @Override
    public void onImageApplied() {
        // invalidate schedules a fresh draw, which picks up the newly assigned bitmaps.
        this.view.invalidate();
    }
}
