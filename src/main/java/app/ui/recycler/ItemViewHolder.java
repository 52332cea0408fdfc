/*
 * ViewHolder that keeps its item root view and caches child views looked up by id, so repeated
 * binds skip findViewById.
 */
package app.ui.recycler;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemViewHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> viewCache;

    // item根的view
    public View rootView;

    public static final int defaultViewType = 0;

    public ItemViewHolder(Context context, View rootView) {
        super(rootView);
        this.rootView = rootView;
        viewCache = new SparseArray<>();
    }

    public <T extends View> T getView(int id) {
        // An id that findViewById cannot find is stored as null, which reads as a miss, so it is
        // searched again on every call.
        View view = viewCache.get(id);
        if (view == null) {
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException where the
        // result is assigned.
        return (T) view;
    }
}
