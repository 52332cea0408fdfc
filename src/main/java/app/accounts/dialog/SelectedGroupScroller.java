/*
 * Same logic as GroupListScroller, but for MoveAccountsDialog: it scrolls the group list to
 * groupAdapter's selected group and leaves the list in place when nothing is selected.
 */
package app.accounts.dialog;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 定位到当前分组
 */
public final class SelectedGroupScroller implements Runnable {
    public final MoveAccountsDialog dialog;
    public final RecyclerView recyclerView;

    public SelectedGroupScroller(MoveAccountsDialog dialog, RecyclerView recyclerView) {
        this.dialog = dialog;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        if (dialog.groupAdapter.selected != null) {
            // The target position is the selected group's index in the adapter's b_4 list.
            int index = dialog.groupAdapter.b_4.indexOf(dialog.groupAdapter.selected);
            recyclerView.scrollToPosition(index);
        }
    }
}
