/*
 * Completion callback of a page render. Whatever the boolean result, it posts a PreviewRefreshTask
 * for the activity to the UI thread.
 */
package app.ui.callback;

import app.sticker.render.PageDocument;

import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewSaveListener implements PageDocument.SaveCallback {

  public final PreviewActivity activity;

  public PreviewSaveListener(PreviewActivity activity) {this.activity = activity;}

  @Override
  public final void onResult(boolean b) {
    this.activity.runOnUiThread(new PreviewRefreshTask(activity));
  }
}
