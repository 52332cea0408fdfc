/*
 * Starts an image pick from the activity, passing zero for the four numeric arguments and false
 * for the flag, and hands the result to an ImagePickResultListener bound to the same activity.
 */
package app.ui.callback;

import android.view.View;

import app.media.MediaUtils;

import com.dalreno.shouzhang.ui.activity.DemoActivity;

public final class DemoShowClickListener implements View.OnClickListener {

    private final DemoActivity activity;

    public DemoShowClickListener(DemoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MediaUtils.pickImage(activity.self, 0 , 0, 0, 0, false, new ImagePickResultListener(activity));
    }
}
