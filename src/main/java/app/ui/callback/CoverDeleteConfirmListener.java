/*
 * Callback that, when its action fires, opens the stored cover through
 * CoverListActivity.openCover, using the activity of the CoverListItemClickListener that created
 * it.
 */
package app.ui.callback;

import app.core.BaseActivity;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

public final class CoverDeleteConfirmListener implements BaseActivity.Callback {
  public final CoverListItemClickListener host;
  public final CoverInfo cover;

  public CoverDeleteConfirmListener(CoverListItemClickListener host, CoverInfo cover) {
    this.host = host;
    this.cover = cover;
  }

  @Override
  public final void onAction() {
    CoverListActivity.openCover(host.activity, cover);
  }
}
