/*
 * Runnable posted by SaveAccountsDialog after its group list is created, so the list scrolls to
 * the adapter's selected group once it has been laid out.
 */
package app.accounts.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表滚动到当前选中的分组
 */
public final class GroupListScroller implements Runnable {
    public final SaveAccountsDialog dialog;
    public final RecyclerView recyclerView;

    public GroupListScroller(SaveAccountsDialog dialog, RecyclerView recyclerView) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        // With no selected group, the list keeps its current position.
        if (dialog.adapter.selected != null) {
            int index = dialog.adapter.b_4.indexOf(dialog.adapter.selected);
            recyclerView.scrollToPosition(index);
        }
    }
}
