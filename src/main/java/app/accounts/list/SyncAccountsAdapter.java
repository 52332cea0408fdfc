/*
 * Outer paged adapter for choosing accounts to sync. Each SyncDataInfo item is bound as a
 * full-size page holding a two-column grid of that group's accounts in a new GroupAccountsAdapter.
 * Taps in the grid toggle accounts in that nested adapter's selectedAccounts set.
 * ItemSelectListener and SelectAllClickListener are built with this adapter, the nested adapter
 * and the page's select_all view. getSelectedAccounts flattens groupSelections into one list, and
 * updateSelectAllColor highlights select_all only when everything on a page is chosen.
 */
package app.accounts.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DataStore;
import lib.divider.DecorBuilder;
import app.common.tools.basic.AssetUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gcssloop.widget.RCImageView;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.SyncDataInfo;
import com.dalreno.shouzhang.data.model.db.AccountsTable;

import java.util.ArrayList;
import java.util.List;

public class SyncAccountsAdapter extends b.f.a.a.a.c_2<SyncDataInfo, BaseViewHolder> {

    /**
     * Maps a string key to a set of chosen accounts. The ArraySet holds each account at most once
     * per key.
     */
    public final ArrayMap<String, ArraySet<AccountsTable>> groupSelections = new ArrayMap<>();
    public SelectListener selectListener;

    @Override
    public void b(@NonNull BaseViewHolder holder, SyncDataInfo item) {
        TextView selectAll = holder.getView(R.id.select_all);
        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
        // A new layout manager and nested adapter are created on every bind, so a rebound page
        // starts with an empty selectedAccounts set.
        recyclerView.setLayoutManager(new GridLayoutManager(this.d(), 2));
        GroupAccountsAdapter groupAccountsAdapter = new GroupAccountsAdapter(item.getAccounts(), item.getGroupTable().getUUID());
        groupAccountsAdapter.setEmptyView(R.layout.list_empty_view);
        // Old decorations are removed first; otherwise each rebind of a recycled holder would add
        // one more spacing decoration.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        DecorBuilder decorBuilder = AssetUtils.createDecorBuilder(this.d());
        decorBuilder.setBackgroundColor(R.color.transparent);
        decorBuilder.setSpacing(20, 0);
        decorBuilder.build().attachTo(recyclerView);
        // The select listener and the select-all handler share the same nested adapter and
        // TextView, so both work on this page's state.
        groupAccountsAdapter.g = new ItemSelectListener(this, groupAccountsAdapter, selectAll);
        recyclerView.setAdapter(groupAccountsAdapter);
        selectAll.setOnClickListener(new SelectAllClickListener(this, groupAccountsAdapter, selectAll));
    }

    public SyncAccountsAdapter() {
        super(R.layout.vp_item_sync_accounts, null);
        this.a(R.id.select_all);
    }

    @NonNull
    @Override
    public BaseViewHolder c(@NonNull View view) {
        // -1 is MATCH_PARENT for width and height, so each page fills its parent.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return super.c(view);
    }

    /**
     * Accounts are added in map order, one key at a time. An account stored under two keys appears
     * twice, because the sets remove duplicates only within a key.
     */
    public ArrayList<AccountsTable> getSelectedAccounts() {
        ArrayList<AccountsTable> arrayList = new ArrayList<AccountsTable>();
        for (int i = 0; i < groupSelections.size(); i++) {
            ArraySet<AccountsTable> accounts = groupSelections.valueAt(i);
            arrayList.addAll(accounts);
        }
        return arrayList;
    }

    /**
     * Highlights when the selection is non-empty and as large as the nested b_4 list. For example,
     * 3 of 3 gives the FF7070 colour, while 2 of 3 or 0 of 0 gives 505050.
     */
    public final void updateSelectAllColor(GroupAccountsAdapter adapter, TextView selectAll) {
        int size = adapter.selectedAccounts.size();
        if (size != 0 && size == adapter.b_4.size()) {
            selectAll.setTextColor(ContextCompat.getColor(this.d(), R.color.color_FF7070));
        } else {
            selectAll.setTextColor(ContextCompat.getColor(this.d(), R.color.color_505050));
        }
    }

    /**
     * Base for click listeners that need the nested adapter of a page.
     */
    public abstract class AccountsItemClickListener implements View.OnClickListener {

        public GroupAccountsAdapter adapter;

        public AccountsItemClickListener(GroupAccountsAdapter adapter) {
            this.adapter = adapter;
        }

    }

    public interface SelectListener {
        void onBackupListChanged(ArrayList list);
    }

    /**
     * Grid adapter for one group's accounts. The selection is kept in selectedAccounts, and each
     * bind shows the selected badge from it.
     */
    public static class GroupAccountsAdapter extends b.f.a.a.a.c_2<AccountsTable, BaseViewHolder> {

        public final ArraySet<AccountsTable> selectedAccounts = new ArraySet<AccountsTable>();
        public String groupUuid;

        public GroupAccountsAdapter(List<AccountsTable> data, String uuid) {
            super(R.layout.recycler_view_accounts_list2, data);
            groupUuid = uuid;
        }

        @Override
        public void b(@NonNull BaseViewHolder holder, AccountsTable item) {
            RCImageView cover = holder.getView(R.id.cover);
            holder.setText(R.id.name, item.getTitle());
            holder.setText(R.id.time, DataStore.formatTime(item.getUpdateTs(), "yyyy-MM-dd E"));
            Glide.with(d()).load(item.getPreview()).skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(cover);
            // The badge is hidden unless the account is in the set, so a rebind always matches the
            // current selection.
            holder.setGone(R.id.selected, !selectedAccounts.contains(item));
        }

        @Override
        public void l(@NonNull View view, int position) {
            // The first tap adds the account and a second tap removes it; set membership follows
            // AccountsTable's equality. notifyItemChanged rebinds the row so the badge updates
            // before super.l passes the click on.
            AccountsTable item = b_4.get(position);
            if (selectedAccounts.contains(item)) {
                selectedAccounts.remove(item);
            } else {
                selectedAccounts.add(item);
            }
            notifyItemChanged(position);
            super.l(view, position);
        }
    }
}
