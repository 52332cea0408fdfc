/*
 * Starts playback of a media item when its view is clicked. A globally registered custom video
 * callback takes precedence and receives the media object. Otherwise the video player activity is
 * opened with a bundle that marks an external preview and carries the stored path, and the
 * container supplies the Context for the launch.
 */
package picture.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnVideoSelectedPlayCallback;
import com.luck.picture.lib.tools.JumpUtils;

public final class VideoPlayClickListener implements View.OnClickListener {

    public final LocalMedia media;
    public final String path;
    public final ViewGroup container;

    public VideoPlayClickListener(LocalMedia media, String path, ViewGroup container) {
        this.media = media;
        this.path = path;
        this.container = container;
    }

    @Override
    public void onClick(View view) {
        // The static field is read on each click, so a callback registered after this listener was
        // built is still used.
        OnVideoSelectedPlayCallback<LocalMedia> customVideoPlayCallback = PictureSelectionConfig.customVideoPlayCallback;
        if (customVideoPlayCallback != null) {
            customVideoPlayCallback.startPlayVideo(this.media);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isExternalPreviewVideo", true);
            bundle.putString("videoPath", this.path);
            intent.putExtras(bundle);
            JumpUtils.startPictureVideoPlayActivity(container.getContext(), bundle, 166);
        }

    }
}
