/*
 * Shows a list of categories beside a grid in which each category's header is followed by its
 * items. setRemoteData flattens the categories into both adapters and fills three maps that link
 * grid positions, category-list positions and categories. The span lookup, the category selector
 * and the scroll listener all get this view, so they can read those maps. On the first load only,
 * the category last stored in SharedPreferences is selected, and a ListRefreshRunnable is posted
 * for it.
 */
package com.draveto.module.remotedata;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remotedata.CategoryAdapter;
import app.remotedata.CategoryScrollSelector;
import app.remotedata.Category;
import app.remotedata.ListRefreshRunnable;
import app.remotedata.RemoteDataAdapter;
import app.remotedata.RemoteDataScrollListener;
import app.remotedata.RemoteDataSpanSizeLookup;
import app.remotedata.RemoteItem;
import app.remotedata.ThemeAttrs;

import com.dalreno.shouzhang.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RemoteDataListView extends LinearLayout {
    public static final int initialState = 0;

    public final CategoryAdapter categoryAdapter = new CategoryAdapter();
    public RecyclerView categoryList;
    public final RemoteDataAdapter dataAdapter = new RemoteDataAdapter();

    /**
     * Maps a grid item position to its category's position in the category list; header rows are
     * not keys.
     */
    public final HashMap<Integer, Integer> dataIndexToListIndex = new HashMap<>();
    /**
     * Maps each category to the grid position of its header row.
     */
    public final HashMap<Category, Integer> categoryToDataIndex = new HashMap<>();
    /**
     * Despite the name, keys are positions in the category list.
     */
    public final HashMap<Integer, Category> dataIndexToCategory = new HashMap<>();

    public Category selectedCategory;
    public int selectedIndex;
    public int spanCount = 5;
    /**
     * Opened in private mode; read only under the key "LastPosition".
     */
    public final SharedPreferences preferences = getContext().getSharedPreferences("", Context.MODE_PRIVATE);
    /**
     * True until the first setRemoteData, which clears it, so the stored category is applied once.
     */
    public boolean restorePosition = true;

    public RemoteDataListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before the findViewById calls below.
        inflate(context, R.layout.remotedata_list_view, this);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, ThemeAttrs.attrs);
            if (ta.hasValue(0)) {
                dataAdapter.ratio = ta.getString(0);
            }
            // Read before the GridLayoutManager is built, because its span count is fixed there;
            // the default is 5.
            spanCount = ta.getInt(2, 5);
            dataAdapter.cornerRadius = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }

        categoryList = findViewById(R.id.category_list);
        categoryList.setAdapter(categoryAdapter);

        GridLayoutManager dataLM = new GridLayoutManager(getContext(), spanCount);
        dataLM.setSpanSizeLookup(new RemoteDataSpanSizeLookup(this));

        RecyclerView dataList = findViewById(R.id.data_list);
        dataList.setAdapter(dataAdapter);
        dataList.setLayoutManager(dataLM);
        // The category selector gets this view and the grid's layout manager, so it can work with
        // the data list's positions.
        categoryAdapter.listener = new CategoryScrollSelector(this, dataLM);
        dataList.addOnScrollListener(new RemoteDataScrollListener(this, dataLM));
    }

    public void setItemClickListener(RemoteDataAdapter.OnItemClickListener listener) {
        dataAdapter.listener = listener;
    }

    public void setRemoteData(List<Category> categories) {
        // All three maps are rebuilt from scratch on each call.
        dataIndexToListIndex.clear();
        dataIndexToCategory.clear();
        categoryToDataIndex.clear();

        ArrayList<CategoryAdapter.ListItem> categoryItems = new ArrayList<>();
        ArrayList<RemoteDataAdapter.ListItem> dataItems = new ArrayList<>();

        String lastCategoryName = null;
        if (restorePosition) {
            // An empty default means nothing is stored, and the TextUtils check below then skips
            // matching.
            lastCategoryName = preferences.getString("LastPosition", "");
        }

        for (int itemIndex = 0; itemIndex < categories.size(); itemIndex++) {
            Category category = categories.get(itemIndex);

            // Example: category A with items a1 and a2, then B with b1, gives the category list
            // [A, B] and the grid [A header, a1, a2, B header, b1]; A maps to header 0 and B to
            // header 3, the category positions are 0 for A and 1 for B, and items 1 and 2 map to 0
            // while item 4 maps to 1.
            int dataIndex = categoryItems.size();
            categoryItems.add(new CategoryAdapter.ListItem.CategoryItem(category));
            categoryToDataIndex.put(category, dataItems.size());
            dataIndexToCategory.put(dataIndex, category);
            dataItems.add(new RemoteDataAdapter.ListItem.CategoryItem(category));

            ArrayList<RemoteItem> items = category.items;
            for (int itemTotal = 0; itemTotal < items.size(); itemTotal++) {
                dataIndexToListIndex.put(dataItems.size(), dataIndex);
                dataItems.add(new RemoteDataAdapter.ListItem.DataItem(items.get(itemTotal)));
            }

            // Matching is by name, so if two categories share the stored name, the later one wins.
            if (restorePosition
                    && !TextUtils.isEmpty(lastCategoryName)
                    && category.getName().equals(lastCategoryName)) {
                selectedCategory = category;
                // Equal to the category's position in the category list, since each category adds
                // exactly one entry there.
                selectedIndex = itemIndex;
            }
        }

        categoryAdapter.items = categoryItems;
        // Full reloads, because the whole list is replaced.
        categoryAdapter.notifyDataSetChanged();

        dataAdapter.items = dataItems;
        dataAdapter.notifyDataSetChanged();

        if (restorePosition) {
            // Later calls neither read the preference nor change selectedCategory.
            restorePosition = false;
            if (selectedCategory != null) {
                // Posted so it runs on a later pass of the UI loop, after the adapters have their
                // new items; it runs only when a stored category was found.
                post(new ListRefreshRunnable(this));
            }
        }
    }
}
