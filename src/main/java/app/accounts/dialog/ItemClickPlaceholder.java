package app.accounts.dialog;

import android.view.View;

import recycler.adapter.BaseItemAdapter;
import recycler.adapter.listener.OnItemClickListener;

/**
 * Shared item-click listener that does nothing with the click.
 */
public final class ItemClickPlaceholder implements OnItemClickListener {
    public static final ItemClickPlaceholder instance = new ItemClickPlaceholder();

    @Override
    public final void onItemClick(BaseItemAdapter adapter, View view, int position) {
        int defaultValue = SaveAccountsDialog.DEFAULT_VALUE;
    }
}
