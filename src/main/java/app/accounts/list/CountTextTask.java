/*
 * Runnable that writes the number held in a shared AtomicLong into a view holder's accounts_count
 * text, framed as 共N篇; HomeAccountsAdapter pairs it with AccountsCountTask on the same AtomicLong.
 */
package app.accounts.list;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;

import java.util.concurrent.atomic.AtomicLong;

public final class CountTextTask implements Runnable {

    public final BaseViewHolder holder;
    public final AtomicLong count;

    public CountTextTask(BaseViewHolder holder, AtomicLong count) {
        this.holder = holder;
        this.count = count;
    }

    @Override
    public final void run() {
        // The value is read when run executes, not when the task is built, so it shows whatever
        // was last stored; a stored 12 gives 共12篇 and an untouched counter gives 共0篇.
        holder.setText(R.id.accounts_count,
                new StringBuilder("共").append(count.get()).append("篇").toString());
    }
}
