/*
 * Runnable that writes the current value of a shared AtomicLong into the accounts_count view of
 * the held BaseViewHolder, framed by 共 and 篇.
 */
package app.ui.callback;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;

import java.util.concurrent.atomic.AtomicLong;

public final class BaseViewHolderCountTask implements Runnable {
  public final BaseViewHolder holder;
  public final AtomicLong count;

  public BaseViewHolderCountTask(BaseViewHolder holder, AtomicLong count) {
    this.holder = holder;
    this.count = count;
  }

  @Override
  public final void run() {
    // The counter is read when run executes, not at construction, so a count of 12 at that moment
    // shows 共12篇.
    holder.setText(
        R.id.accounts_count,
        new StringBuilder("共").append(count.get()).append("篇").toString()
    );
  }
}
