/*
 * Wraps a DelegateRecyclerAdapter. When layoutId is non-zero and the wrapped item list is empty,
 * it shows one placeholder row instead of the inner items. Each adapter call checks
 * shouldShowEmpty and either serves the placeholder or forwards to the inner adapter. It reads the
 * same list object as the inner adapter, so changes to that list switch modes. On grid and
 * staggered-grid managers the placeholder is made to fill the whole row.
 */
package app.ui.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

public class EmptyStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Placeholder layout resource; the default 0 turns the empty view off.
     */
    public int layoutId;

    public RecyclerView.Adapter innerAdapter;
    public List items;

    public EmptyStateAdapter(DelegateRecyclerAdapter adapter) {
        super();
        // Shares the list reference, so items added to or removed from it are seen, but a new list
        // later assigned to adapter.items is not.
        this.items = adapter.items;
        innerAdapter = adapter;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        final EmptyStateSpanSizeCallback callback = new EmptyStateSpanSizeCallback(this);

        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            // Wraps the grid's current lookup, so normal rows keep their spans while the
            // placeholder gets the full span count.
            SpanSizeLookupWrapper innerSizeLookup = new SpanSizeLookupWrapper(callback, gridLayoutManager, gridLayoutManager.getSpanSizeLookup());
            gridLayoutManager.setSpanSizeLookup(innerSizeLookup);
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (shouldShowEmpty()) {
            Context context = parent.getContext();
            // This placeholder holder is never bound; the inflated layout shows as it is.
            View rootView = LayoutInflater.from(context).inflate(this.layoutId, parent, false);
            return new ItemViewHolder(context, rootView);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Forwarded first even for the placeholder holder, so the inner adapter sees every
        // attached holder.
        innerAdapter.onViewAttachedToWindow(holder);

        if (shouldShowEmpty()) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                // Makes the placeholder stretch across every column of a staggered grid.
                p.setFullSpan(true);
            }
        }
    }


    public final boolean shouldShowEmpty() {
        // Example: with layoutId set, empty items give one row of type MAX_VALUE - 1; one item
        // gives the inner adapter's count.
        return layoutId != 0 && items.size() == 0;
    }

    @Override
    public int getItemCount() {
        if (shouldShowEmpty()) {
            return 1;
        }
        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (shouldShowEmpty()) {
            // A fixed type far above the small keys BaseDelegateAdapter assigns (0, 1, ...), so it
            // does not clash with inner view types.
            return Integer.MAX_VALUE - 1;
        }
        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (shouldShowEmpty()) {
            // The placeholder has nothing to bind.
            return;
        } else {
            innerAdapter.onBindViewHolder(holder, position);
        }
    }
}
