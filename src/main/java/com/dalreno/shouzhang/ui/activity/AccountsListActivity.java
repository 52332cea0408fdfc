/*
 * Shows one group's pages in one of three views that share a single list of AccountsInfo: the
 * PageFactory-driven book with its seek bar, a grid, or a linear list in one RecyclerView.
 * loadAccounts clears that list and hands a loader and a refresher to ConfirmDialogHelper. It runs
 * at start and again on every page or recovery event. onTypeSwitched chooses which view is
 * visible. An UpdateAccountsGroupEvent re-reads the group by its UUID and closes the screen if the
 * group is gone.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import app.base.BackButtonListener;
import app.base.SimpleBaseActivity;
import app.media.ConfirmDialogHelper;
import app.pageturn.PageFactory;
import app.pageturn.PageLayoutListener;
import app.ui.callback.AccountsBackClickListener;
import app.ui.callback.AccountsDialogCallback;
import app.ui.callback.AccountsFlipClickListener;
import app.ui.callback.AccountsItemClickListener;
import app.ui.callback.AccountsPreviewClickListener;
import app.ui.callback.AccountsLayoutChangeListener;
import app.ui.callback.AccountsListAdapter;
import app.ui.callback.AccountsGridAdapter;
import app.ui.callback.AccountsListAdapter3;
import app.ui.callback.AccountsListLoader;
import app.ui.callback.AccountsListRefresher;
import app.ui.callback.AccountsListTouchListener;
import app.ui.callback.PageSeekBarListener;
import app.ui.callback.PageTurnListener;
import app.ui.callback.SeekBarListener;

import b.f.a.a.a.c_2;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.RecoveryAccountsEvent;
import com.dalreno.shouzhang.data.events.UpdateAccountsEvent;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.AccountsInfo;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.pageturn.PageWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's pages (extra "EXTRA_GROUP_DATA", the group): a book to page through (its cover first),
 * a seek bar and a catalog to jump, or a grid or list of the pages; a page opens its preview. The
 * bar also edits the group and opens the backup screen.
 */
public class AccountsListActivity extends SimpleBaseActivity implements View.OnClickListener {
    /**
     * Replaced by the re-read copy in onMessageEvent(UpdateAccountsGroupEvent), while groupUUID
     * stays the lookup key.
     */
    public AccountsGroupTable group;
    public String groupUUID;
    public String bookName;
    public Uri bookUri;
    /**
     * Final and shared by reference with both adapters, so loads must change its contents in
     * place. Reassigning it would leave the adapters showing the old list.
     */
    public final List<AccountsInfo> accounts = new ArrayList<>();
    public TextView countText;
    public RecyclerView recyclerView;
    public PageFactory pageFactory;
    public SeekBar pageSeekBar;
    public TextView progressTip;
    /** The book and its seek bar. */
    public View contentView;
    public int lastHeight;
    /** The catalog. */
    public Dialog dialog;
    public RequestOptions roundedOptions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without extras, onCreate stops here, before the layout, the listeners and the EventBus
        // registration.
        if (!hasIntentExtras()) {
            return;
        }
        group = (AccountsGroupTable) getIntent().getSerializableExtra("EXTRA_GROUP_DATA");
        if (group == null) {
            // A missing group closes the screen at once; nothing else has been set up yet.
            finishWithAnimation(false);
            return;
        }
        // Copied out because group itself is swapped for a fresh copy on later updates.
        groupUUID = group.getUUID();
        bookName = group.getTitle();
        setContentView(R.layout.activity_accounts_list);
        setTitle(bookName, new BackButtonListener(this));
        countText = findViewById(R.id.accounts_count);
        recyclerView = findViewById(R.id.recycler_view);
        contentView = findViewById(R.id.content_layout);
        contentView.addOnLayoutChangeListener(new AccountsLayoutChangeListener(this));

        PageWidget pageWidget = findViewById(R.id.page_widget);
        View seekLayout = findViewById(R.id.seek_layout);
        pageSeekBar = findViewById(R.id.seek_bar);
        progressTip = findViewById(R.id.progress_tip);
        pageFactory = new PageFactory();
        pageFactory.pageWidget = pageWidget;
        pageFactory.progressListener = new SeekBarListener(pageSeekBar);
        // The same listener is stored on the factory and added to the widget, so the factory hears
        // the widget's size changes.
        pageFactory.layoutListener = new PageLayoutListener(pageFactory, pageWidget);
        pageWidget.addOnLayoutChangeListener(pageFactory.layoutListener);
        pageWidget.setTouchListener(new PageTurnListener(this, seekLayout));
        // The bar's left padding is read once, at creation, and handed to the listener.
        pageSeekBar.setOnSeekBarChangeListener(new PageSeekBarListener(this, pageSeekBar.getPaddingLeft(), seekLayout));
        pageSeekBar.setOnTouchListener(new AccountsListTouchListener(this));

        AccountsGridAdapter gridAdapter = new AccountsGridAdapter(this, R.layout.recycler_view_accounts_list, accounts);
        gridAdapter.g = new AccountsPreviewClickListener(this);
        // Both adapters wrap the same accounts list, so one load fills the grid and the list
        // alike; neither adapter is put on the recycler here.
        AccountsListAdapter3 listAdapter = new AccountsListAdapter3(this, R.layout.list_item_accounts_month, accounts);
        listAdapter.g = new AccountsPreviewClickListener(this);
        ViewFlipper flipper = findViewById(R.id.view_flipper);
        flipper.setOnClickListener(new AccountsFlipClickListener(this, flipper, 2, gridAdapter, listAdapter));

        findViewById(R.id.catalog).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.sync).setOnClickListener(this);
        EventBus.getDefault().register(this);
        loadAccounts();
    }

    /** Reloads the pages and the cover, then the count, the lists and the book. */
    public final void loadAccounts() {
        accounts.clear();
        // The recycler gets an adapter only once onTypeSwitched picks grid or list, so in book
        // mode this is null. Notifying right after clear keeps a visible grid or list from holding
        // positions past the emptied list.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        ConfirmDialogHelper.show(this, new AccountsListLoader(this), new AccountsListRefresher(this));
    }

    /**
     * Shows the list style the switch names: 1 the book, 2 a grid of spanCount columns (first
     * adapter), 3 a list (second adapter).
     */
    public void onTypeSwitched(int spanCount, c_2 first, c_2 second, int type) {
        // Any type other than 2 or 3 means the book. Type 1 shows contentView and hides the
        // recycler. Type 3 hides the book and reaches the else branch, which sets a
        // LinearLayoutManager and second.
        boolean book = type != 2 && type != 3;
        contentView.setVisibility(book ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(book ? View.GONE : View.VISIBLE);
        if (book) {
            // the book opens again at its cover
            pageSeekBar.setProgress(0);
        } else if (type == 2) {
            // A fresh layout manager each time, since the recycler switches between grid and
            // linear layouts.
            recyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
            recyclerView.setAdapter(first);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(second);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.catalog) {
            // Built on the first tap and kept. Later taps only refresh its adapter, which still
            // wraps pageFactory.pendingInfos, so a reload between taps shows up.
            if (dialog == null) {
                dialog = new Dialog(this, R.style.BaseDialog);
                dialog.setContentView(R.layout.dialog_accounts_catalog);
                dialog.findViewById(R.id.iv_back).setOnClickListener(new AccountsBackClickListener(this));
                RecyclerView catalog = dialog.findViewById(R.id.recycler_view);
                catalog.setLayoutManager(new LinearLayoutManager(this));
                // the book's own order, without its cover
                AccountsListAdapter adapter = new AccountsListAdapter(this, R.layout.list_item_accounts_catalog, pageFactory.pendingInfos);
                adapter.g = new AccountsItemClickListener(this);
                catalog.setAdapter(adapter);
            } else {
                ((RecyclerView) dialog.findViewById(R.id.recycler_view)).getAdapter().notifyDataSetChanged();
            }
            dialog.show();
        } else if (id == R.id.edit) {
            Intent intent = new Intent(this, UpdateAccountsGroupActivity.class);
            intent.putExtra("EXTRA_MODE", 2);
            intent.putExtra("EXTRA_GROUP_DATA", group);
            // The count query's long result is narrowed to int for the extra.
            intent.putExtra("EXTRA_GROUP_COUNT", (int) AccountsGroupTable.queryAllGroupCount());
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else if (id == R.id.sync) {
            showAdGate("ad_reward_sync_account", new AccountsDialogCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsEvent event) {
        // Added or changed pages and restored backups both reload the whole list.
        loadAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecoveryAccountsEvent event) {
        loadAccounts();
    }

    /** The group was edited (its name or cover shown again) or deleted (the screen closes). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateAccountsGroupEvent event) {
        AccountsGroupTable updated = AccountsGroupTable.queryAccountsGroupWithUUID(groupUUID);
        if (updated == null) {
            // The group no longer exists, so the screen closes, here without the slide animation.
            finish();
            return;
        }
        group = updated;
        bookName = updated.getTitle();
        // titleView comes from the base activity; setting it keeps the bar in step with the
        // renamed group.
        titleView.setText(bookName);
        loadAccounts();
    }
}
