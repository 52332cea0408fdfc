/*
 * Long-click handler on each item root view. It forwards the holder's current binding position to
 * the adapter's itemClickListener and returns that listener's answer.
 */
package app.ui.recycler;

import android.view.View;

public class ItemLongClickListener implements View.OnLongClickListener {
    public final ItemViewHolder holder;
    public final DelegateRecyclerAdapter adapter;

    public ItemLongClickListener(DelegateRecyclerAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (adapter.itemClickListener != null) {
            int position = holder.getBindingAdapterPosition();
            return adapter.itemClickListener.onItemLongClick(v, holder, position);
        }
        // Returning false leaves the long click unconsumed, so the view's default handling goes
        // on.
        return false;
    }
}
