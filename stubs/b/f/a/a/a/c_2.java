package b.f.a.a.a;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Stand-in for the shrunk list-adapter library's quick adapter, under the name the code uses, with
 * only the members it calls: a RecyclerView adapter over the list b_4 that inflates one item layout
 * per row, binds each row through b(holder, item) and reports item clicks to g and clicks on the
 * child views registered with a(ids) to h; setEmptyView(layout) shows that layout while the list is empty.
 */
public abstract class c_2<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private final int layoutResId;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();
    private RecyclerView recyclerView;
    private int emptyLayoutResId;
    /** The items. */
    public List<T> b_4;
    /** The last position animated (-1: none). */
    public int f = -1;
    /** Item click listener. */
    public b.f.a.a.a.d.b_2 g;
    /** Child view click listener. */
    public b.f.a.a.a.d.a_2 h;

    public c_2(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.b_4 = data == null ? new ArrayList<>() : data;
    }

    /** Binds one row. */
    public abstract void b(VH holder, T item);

    /** Makes the holder for an inflated row. */
    @SuppressWarnings("unchecked")
    public VH c(View view) {
        return (VH) new BaseViewHolder(view);
    }

    /** The context of the list showing the adapter. */
    public Context d() {
        return recyclerView.getContext();
    }

    /** Registers child views (by id) whose clicks go to h. */
    public void a(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    /** Shows this layout in place of the rows while there are none. */
    public void setEmptyView(int layoutResId) {
        emptyLayoutResId = layoutResId;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyLayoutResId != 0 && b_4.isEmpty();
    }

    /** Replaces the items. */
    public void k(List<T> list) {
        if (list != b_4) {
            b_4 = list == null ? new ArrayList<>() : list;
        }
        f = -1;
        notifyDataSetChanged();
    }

    /** An item was clicked. */
    public void l(View view, int position) {
        if (g != null) {
            g.a(this, view, position);
        }
    }

    @Override
    public int getItemCount() {
        return showsEmptyView() ? 1 : b_4.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmptyView() ? -1 : 0;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == -1) {
            return c(LayoutInflater.from(parent.getContext()).inflate(emptyLayoutResId, parent, false));
        }
        // The row and child click listeners are always attached here, and h is checked only when a
        // click comes. The library's adapter attaches them only if a listener is already set when
        // the holder is created.
        final VH holder = c(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                l(v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && h != null) {
                        h.a(this, v, position);
                    }
                });
            }
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (showsEmptyView()) {
            return;
        }
        b(holder, b_4.get(position));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }
}
