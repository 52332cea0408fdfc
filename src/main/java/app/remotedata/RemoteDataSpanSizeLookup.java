/*
 * Tells the grid how many columns each position takes by reading the view type from the list
 * view's data adapter; for example, with spanCount 3 a header fills a row and data tiles sit three
 * per row.
 */
package app.remotedata;

import androidx.recyclerview.widget.GridLayoutManager;

import com.draveto.module.remotedata.RemoteDataListView;

public class RemoteDataSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final RemoteDataListView listView;

    public RemoteDataSpanSizeLookup(RemoteDataListView listView) {
        this.listView = listView;
    }

    @Override
    public int getSpanSize(int position) {
        int viewType = listView.dataAdapter.items.get(position).viewType;
        // Category headers span the whole row
        return (viewType == 1) ? listView.spanCount : 1;
    }
}
