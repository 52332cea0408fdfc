/*
 * RecyclerView adapter that picks a view delegate for each item from a SparseArrayCompat keyed by
 * view type. getItemViewType and onBindViewHolder scan from the highest index down and take the
 * first delegate whose isForViewType matches. onCreateViewHolder inflates that delegate's layout
 * by key and gives each holder click and long-click listeners that report to itemClickListener. A
 * null item list becomes an empty ArrayList.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateRecyclerAdapter<T> extends RecyclerView.Adapter {
    public List<T> items;
    public ItemViewDelegateManager<T> delegateManager;
    public Context context;
    /**
     * Optional; while null, clicks are ignored and long clicks return false.
     */
    public ItemEventListener itemClickListener;

    /**
     * RecyclerView.Adapter 的点击和长按事件回调
     */
    public interface ItemEventListener {
        /**
         * 当 RecyclerView.Adapter 某个 row 点击时被回调
         *
         * @param v        被点击的 View
         * @param holder   ViewHolde
         * @param position positon
         */
        void onItemClick(View v, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View v, RecyclerView.ViewHolder holder, int position);
    }

    public DelegateRecyclerAdapter(Context ctx, List<T> items) {
        super();
        context = ctx;
        this.items = items;
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        delegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, this falls back to RecyclerView.Adapter's default view
        // type, 0.
        if (delegateManager.delegates.size() > 0) {
            T item = items.get(position);
            // Scanning from the last index gives higher-keyed delegates priority when several
            // match the same item.
            for (int i = delegateManager.delegates.size() - 1; i >= 0; i--) {
                ItemViewDelegate<T> delegate = delegateManager.delegates.valueAt(i);
                if (delegate.isForViewType(item, position)) {
                    return delegateManager.delegates.keyAt(i);
                }
            }
            // Thrown when delegates exist but none accepts this item, so each item needs at least
            // one matching delegate.
            throw new IllegalArgumentException(
                    "No ItemViewDelegate added that matches position=" + position + " in data source");
        }

        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        T item = items.get(position);
        // Delegates receive the holder's binding position, not the position argument.
        int bindingPosition = itemHolder.getBindingAdapterPosition();
        // Searched in descending key order, the same as getItemViewType.
        for (int i = delegateManager.delegates.size() - 1; i >= 0; i--) {
            ItemViewDelegate<T> delegate = delegateManager.delegates.valueAt(i);
            if (delegate.isForViewType(item, bindingPosition)) {
                delegate.convert(itemHolder, item, bindingPosition);
                return;
            }
        }
        throw new IllegalArgumentException(
                "No ItemViewDelegateManager added that matches position=" + bindingPosition + " in data source");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Looked up by the key getItemViewType returned, so at least one delegate must be
        // registered for getLayoutId to be reached.
        ItemViewDelegate<T> delegate = delegateManager.delegates.get(viewType);
        int layoutId = delegate.getLayoutId();
        View rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        ItemViewHolder holder = new ItemViewHolder(context, rootView);

        // Listeners are set once per holder and read the position at click time, so they stay
        // right after the holder is rebound.
        holder.rootView.setOnClickListener(new ItemClickListener(this, holder));
        holder.rootView.setOnLongClickListener(new ItemLongClickListener(this, holder));
        return holder;
    }

    @Override
    public int getItemCount() {

        return items.size();
    }
}
