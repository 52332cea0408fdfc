/*
 * Lists every group in a two-column grid and keeps it current. The first load and each later
 * UpdateAccountsGroupEvent go through the same handler, which hands a load task and a refresh task
 * to ConfirmDialogHelper. Item clicks go to listener objects that call back into this activity,
 * and openGroup starts the page list for the chosen group.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.list.HomeAccountsAdapter;
import app.base.BackButtonListener;
import app.base.SimpleBaseActivity;
import app.common.tools.basic.AssetUtils;
import app.media.ConfirmDialogHelper;
import app.ui.callback.AccountsGroupItemClickListener;
import app.ui.callback.AccountsGroupOpenOrCreateClickListener;
import app.ui.callback.AccountsGroupLoadTask;
import app.ui.callback.AccountsGroupRefreshTask;
import app.ui.callback.GroupItemDecoration;

import b.f.a.a.a.c_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * All groups in a two-column grid, the add button last; a group opens its pages (private ones
 * after the PIN).
 */
public class AccountsGroupListActivity extends SimpleBaseActivity {
    public List<AccountsGroupTable> groupList;
    public c_2<AccountsGroupTable, BaseViewHolder> groupAdapter;
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accounts_group_list);
        setTitle(getString(R.string.pages_all_groups), new BackButtonListener(this));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The 15 dp spacing is converted to pixels once, here, for the decoration.
        recyclerView.addItemDecoration(new GroupItemDecoration(this, AssetUtils.dpToPx(15f)));
        groupAdapter = new HomeAccountsAdapter() {
            @Override
            public BaseViewHolder c(View view) {
                // a grid cell keeps the book's own height
                return new BaseViewHolder(view);
            }
        };
        groupAdapter.g = new AccountsGroupOpenOrCreateClickListener(this);
        groupAdapter.h = new AccountsGroupItemClickListener(this);
        recyclerView.setAdapter(groupAdapter);
        // Registered before the first load, so an update posted while that load runs is still
        // received.
        EventBus.getDefault().register(this);
        // The first load reuses the event handler with a null event, so AccountsGroupRefreshTask
        // must accept null.
        onMessageEvent(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        ConfirmDialogHelper.show(this, new AccountsGroupLoadTask(this), new AccountsGroupRefreshTask(this, event));
    }

    /** Opens the group's pages. */
    public void openGroup(AccountsGroupTable group) {
        Intent intent = new Intent(this, AccountsListActivity.class);
        // AccountsListActivity reads this key with getSerializableExtra and finishes if it gets
        // null.
        intent.putExtra("EXTRA_GROUP_DATA", group);
        startActivity(intent);
        // Slides the new screen in from the right and this one out to the left, the same pair
        // MainActivity uses.
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
