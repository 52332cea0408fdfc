/*
 * Holds the category list that CategoryListLoadCallback posts for its observers.
 */
package app.viewmodel.accounts;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.remotedata.Category;

import java.util.List;

public class CategoryListViewModel extends ViewModel {
    public MutableLiveData<List<Category>> items;
}
