/*
 * Starts a bitmap reload for a PhotoFrameView. It pairs a FrameRefreshTask with a
 * FrameRefreshCallback that invalidates the view, and runs the task on AsyncTask's shared executor
 * so loading happens off the calling thread.
 */
package app.photoframe;

import android.content.Context;
import android.os.AsyncTask;

import com.draveto.module.photoframe.PhotoFrameView;

public final class FrameRefreshLauncher implements Runnable {
    public final PhotoFrameView view;

    public FrameRefreshLauncher(PhotoFrameView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        Context context = view.getContext();
        FrameRefreshCallback callback = new FrameRefreshCallback(view);

        FrameRefreshTask task = new FrameRefreshTask(view, context, callback);
        AsyncTask.execute(task);
    }
}
