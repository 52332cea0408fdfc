/*
 * Base ListView adapter that inflates one layout for every row and leaves filling a row to
 * convert. Rows are reused through the ViewHolder stored as the inflated view's tag. addData and
 * setNewData change the list and refresh the view; clearData empties it without a refresh.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public abstract class CommonAdapter<T> extends BaseAdapter {
    public Context mContext;
    public LayoutInflater mInflater;
    public List<T> mDataSet;
    private int mLayoutResId;

    public CommonAdapter(Context context, List<T> dataSet, int layoutResId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // A null list becomes a new empty one; otherwise the caller's list is used directly, not
        // copied.
        mDataSet = dataSet == null ? new ArrayList<T>() : dataSet;
        mLayoutResId = layoutResId;
    }

    public void addData(List<T> data) {
        if (data == null) {
            return;
        }
        mDataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void setNewData(List<T> data) {
        if (data == null) {
            return;
        }
        mDataSet.clear();
        mDataSet.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mDataSet != null) {
            mDataSet.clear();
        }
    }

    public List<T> getData() {
        return mDataSet;
    }

    @Override
    public T getItem(int position) {
        // Out-of-range positions give null rather than throwing, so convert may receive a null
        // item.
        if (mDataSet != null && !mDataSet.isEmpty() && mDataSet.size() > position && position >= 0) {
            return mDataSet.get(position);
        }
        return null;
    }

    @Override
    public int getCount() {
        return mDataSet.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder(mContext, parent, mLayoutResId, position);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            // A recycled view must carry a ViewHolder tag; a null tag throws here.
            Objects.requireNonNull(viewHolder);
        }
        convert(viewHolder, getItem(position));
        return viewHolder.itemView;
    }

    public abstract void convert(ViewHolder holder, T item);
}
