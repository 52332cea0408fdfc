/*
 * Runnable wrapper so that a call to requestTransform on the main activity's accounts pager can be
 * posted and run later.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.MainActivity;

public final class PreviewTransformTask implements Runnable {
  public final MainActivity activity;

  public PreviewTransformTask(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    activity.accountsPager.requestTransform();
  }
}
