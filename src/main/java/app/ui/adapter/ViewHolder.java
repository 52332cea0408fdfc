/*
 * Inflates a row layout unattached to the parent and tags the view with this holder, which
 * adapters read back when recycling it.
 */
package app.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    public View itemView;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        new SparseArray<View>();
        itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        itemView.setTag(this);
    }
}
