/*
 * Reacts to a category tap by scrolling the data list to that category's first entry, moving the
 * category strip's highlight, and saving the category name in preferences under LastPosition.
 */
package app.remotedata;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.draveto.module.remotedata.RemoteDataListView;

public final class CategoryScrollSelector implements CategoryAdapter.CategorySelectListener {

    public final RemoteDataListView list;
    public final GridLayoutManager layoutManager;

    public CategoryScrollSelector(RemoteDataListView list, GridLayoutManager layoutManager) {
        this.list = list;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onCategorySelected(Category category) {
        // A category missing from categoryToDataIndex skips the scrolling, but the highlight and
        // saved name below still change.
        Integer pos = list.categoryToDataIndex.get(category);
        if (pos != null) {
            layoutManager.scrollToPosition(pos);
            // 移动到选中的分类顶部
            int diff = Math.abs(
                    layoutManager.findFirstCompletelyVisibleItemPosition() -
                            layoutManager.findLastCompletelyVisibleItemPosition());
            // The offset is the distance between the first and last fully visible positions after
            // the first scroll; for example, positions 4 to 10 give an offset of 6.
            layoutManager.scrollToPositionWithOffset(pos, diff);
        }

        // 重新设置 category adapter
        list.categoryAdapter.selected = category;
        list.categoryAdapter.notifyDataSetChanged();

        // 缓存设置
        list.preferences.edit().putString("LastPosition", category.getName()).apply();
    }
}
