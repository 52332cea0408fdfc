/*
 * Runnable that sets up the preview screen. It resets the target context's rotation when scale
 * differs from the image helper's source height or when a different account is shown. It then
 * starts an asynchronous preview render that reports to PreviewSaveListener. Finally it shows the
 * account title and registers the activity as click listener on nine views.
 */
package app.ui.callback;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.PreviewActivity;

public final class PreviewInitTask implements Runnable {

  public final PreviewActivity activity;

  public PreviewInitTask(PreviewActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void run() {
    if (activity.scale != activity.imageHelper.sourceHeight) {
      activity.editView.getTargetContext().rotation = 0F;
    }
    // lastAccountsId is updated here, so this reset fires once per newly shown account rather than
    // on every run.
    if (activity.lastAccountsId != activity.accounts.getId()) {
      activity.editView.getTargetContext().rotation = 0F;
      activity.lastAccountsId = activity.accounts.getId();
    }
    // The render is started before the title and listeners are set, and its completion is handled
    // by PreviewSaveListener.
    activity.imageHelper.renderPreviewAsync(activity.editView.getTargetContext(), new PreviewSaveListener(activity));
    activity.titleView.setText(activity.accounts.getTitle());
    activity.findViewById(R.id.copy).setOnClickListener(activity);
    activity.findViewById(R.id.delete).setOnClickListener(activity);
    activity.findViewById(R.id.edit).setOnClickListener(activity);
    activity.findViewById(R.id.save).setOnClickListener(activity);
    activity.findViewById(R.id.info).setOnClickListener(activity);
    activity.findViewById(R.id.action_bar_title).setOnClickListener(activity);
    activity.findViewById(R.id.share).setOnClickListener(activity);
    activity.findViewById(R.id.sync).setOnClickListener(activity);
    activity.findViewById(R.id.ll_yidong).setOnClickListener(activity);
  }
}
