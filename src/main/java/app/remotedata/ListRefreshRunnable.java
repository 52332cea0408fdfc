/*
 * Reapplies the list view's selected category: it updates the category adapter's highlight, fires
 * the adapter's select listener as if the category had been tapped, then scrolls the category
 * strip to selectedIndex.
 */
package app.remotedata;

import com.draveto.module.remotedata.RemoteDataListView;

public final class ListRefreshRunnable implements Runnable {

    public final RemoteDataListView listView;

    public ListRefreshRunnable(RemoteDataListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // 重新设置 category adapter
        listView.categoryAdapter.selected = listView.selectedCategory;
        listView.categoryAdapter.notifyDataSetChanged();
        // 触发选中事件
        if (listView.categoryAdapter.listener != null) {
            listView.categoryAdapter.listener.onCategorySelected(listView.selectedCategory);
        }

        // 移动到选中的分类
        listView.categoryList.scrollToPosition(listView.selectedIndex);
    }
}
