/*
 * Observes remote cover categories and rebuilds the cover adapter from them. It first works out
 * the title of the cover in use. It then flattens every item of every category into a CoverInfo,
 * marked used when its name equals that title. Finally it appends the local entry, replaces the
 * adapter's items and notifies the adapter.
 */
package app.ui.callback;

import androidx.lifecycle.Observer;

import app.data.DataStore;
import app.ui.recycler.BaseDelegateAdapter;
import app.remotedata.Category;
import app.remotedata.RemoteItem;

import com.dalreno.shouzhang.data.model.CoverInfo;
import com.dalreno.shouzhang.ui.activity.CoverListActivity;

import java.util.ArrayList;
import java.util.List;

public final class CoverListObserver implements Observer<List<Category>> {
  public final CoverListActivity activity;

  public CoverListObserver(CoverListActivity activity) {this.activity = activity;}

  @Override
  public final void onChanged(List<Category> it) {
    String coverName = DataStore.currentCoverFile().getName();
    String coverTitle;
    // A current cover file ending in .png gets the built-in title. Otherwise the title is read
    // from the cover prefs under the file name, falling back to 默认.
    if (!coverName.endsWith(".png")) {
      coverTitle = DataStore.coverPrefs().prefs.getString(coverName, "默认");
    } else {
      coverTitle = "内置封面";
    }

    List<CoverInfo> infos = new ArrayList<>();
    for (Category category : it) {
      for (RemoteItem item : category.items) {
        CoverInfo coverInfo = new CoverInfo(item);
        boolean used = coverTitle.equals(item.name);
        coverInfo.setUsed(used);
        infos.add(coverInfo);
      }
    }
    // The local entry is always last, after every remote item.
    infos.add(CoverInfo.local());

    BaseDelegateAdapter adapter = activity.coverAdapter;

    List<CoverInfo> content = (List<CoverInfo>) adapter.items;
    // An existing list is refilled in place so the adapter keeps the same list object; only when
    // none exists does the new list become its items.
    if (content == null) {
      adapter.items = infos;
    } else {
      content.clear();
      content.addAll(infos);
    }
    adapter.notifyDataSetChanged();
  }
}
