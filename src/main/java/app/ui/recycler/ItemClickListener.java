/*
 * Click handler on each item root view. It reads the holder's binding position at click time and
 * forwards it to the adapter's itemClickListener, doing nothing when none is set.
 */
package app.ui.recycler;

import android.view.View;

public class ItemClickListener implements View.OnClickListener {
    public final ItemViewHolder holder;
    public final DelegateRecyclerAdapter adapter;

    public ItemClickListener(DelegateRecyclerAdapter adapter, ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            // Can be RecyclerView.NO_POSITION (-1) while the holder is being removed.
            int position = holder.getBindingAdapterPosition();
            adapter.itemClickListener.onItemClick(v, holder, position);
        }
    }
}
