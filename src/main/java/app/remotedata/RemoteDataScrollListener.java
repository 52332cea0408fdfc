/*
 * Keeps a category strip in step with a data grid. When scrolling stops, the first fully visible
 * grid position is mapped to a category index, the category list is scrolled there, its adapter's
 * selection is replaced and redrawn, and the category name is saved to preferences. All lookups go
 * through the shared RemoteDataListView, whose index maps must already be filled. The layout
 * manager passed in must be the grid's own for the positions to match.
 */
package app.remotedata;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draveto.module.remotedata.RemoteDataListView;

public class RemoteDataScrollListener extends RecyclerView.OnScrollListener {

    public final RemoteDataListView listView;
    public final GridLayoutManager layoutManager;

    public RemoteDataScrollListener(RemoteDataListView remoteDataListView, GridLayoutManager gridLayoutManager) {
        super();
        this.listView = remoteDataListView;
        this.layoutManager = gridLayoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        // Every state change is logged, including dragging and settling, which otherwise leave
        // things unchanged.
        Log.d("RemoteDataListView", "newState:" + newState);

        RemoteDataListView state = (newState == RecyclerView.SCROLL_STATE_DRAGGING) ?
                listView : listView;

        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE: {
                Category category = null;

                RemoteDataListView dataListView = listView;
                RecyclerView categoryList = dataListView.categoryList;
                // Returns RecyclerView.NO_POSITION (-1) when no item is fully visible. That value
                // is not a key in dataIndexToListIndex, so nothing changes.
                int currentVisibleFirstCompletelyPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // Only grid positions that are keys in this map move the selection; for any other
                // position the category list and the saved value stay as they were.
                Integer categoryPosition = dataListView.dataIndexToListIndex.get(currentVisibleFirstCompletelyPosition);
                if (categoryPosition != null) {
                    // The category is looked up by the mapped index, not by the grid position.
                    category = dataListView.dataIndexToCategory.get(categoryPosition);
                    categoryList.smoothScrollToPosition(categoryPosition);
                    if (category != null) {
                        dataListView.categoryAdapter.selected = category;
                        // Rebinds all category rows so they can reflect the new selected value.
                        dataListView.categoryAdapter.notifyDataSetChanged();
                    }
                }

                if (category != null) {
                    // Stored as the category's name, not an index; apply writes asynchronously.
                    listView.preferences
                            .edit()
                            .putString("LastPosition", category.getName())
                            .apply();
                }
                break;
            }
        }
    }
}
