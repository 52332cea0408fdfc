/*
 * Sends both local and remote category loads to CategoryListViewModel.items with postValue, so it
 * can be called off the main thread. If both loads post before the main thread dispatches,
 * observers receive only the later list.
 */
package app.viewmodel.accounts;

import app.remotedata.Category;
import app.remotedata.CategoryLoadThread;

import java.util.ArrayList;

public class CategoryListLoadCallback implements CategoryLoadThread.LoadCallback {
    public final CategoryListViewModel viewModel;

    public CategoryListLoadCallback(CategoryListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRemoteLoaded(ArrayList<Category> categoryList) {
        viewModel.items.postValue(categoryList);
    }

    @Override
    public void onLocalLoaded(ArrayList<Category> categoryList) {
        viewModel.items.postValue(categoryList);
    }
}
