/*
 * Builds the home shelf as a ViewPager2 of group books. Each book's write button starts a new
 * entry in that group, and its other clicks go to GroupTitleClickListener. The screen also holds
 * the music toggle and three buttons that open other screens. Group data comes through
 * MainActivityInitTask at start and through UpdateAccountsGroupEvent later. A true needRefresh
 * triggers one deferred preview refresh on the next resume.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckedTextView;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import app.accounts.list.HomeAccountsAdapter;
import app.base2.BaseGridView;
import app.bgm.BgmStartTask;
import app.data.DataStore;
import app.media.ConfirmDialogHelper;
import app.ui.callback.AccountsGroupClickListener;
import app.ui.callback.GroupTitleClickListener;
import app.ui.callback.MainActivityInitTask;
import app.ui.callback.MainBgmToggleListener;
import app.ui.callback.MainCountReporter;
import app.ui.callback.MainGroupUpdateTask;
import app.ui.callback.PreviewTransformTask;

import b.f.a.a.a.c_2;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.events.WriteAccountsFromGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The home page: the shelf of groups (one book a page, the last one adds a group), the music
 * switch, the user home and the material shop.
 */
public class MainActivity extends BaseGridView {
    public c_2<AccountsGroupTable, BaseViewHolder> accountsAdapter;
    public ViewPager2 accountsPager;
    public List<AccountsGroupTable> accountsGroups;
    /** The number of pages in all groups. */
    public long lastActionTime;
    public boolean needRefresh;
    public CheckedTextView musicText;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        accountsPager = findViewById(R.id.accounts_pager);
        // The dimension resource becomes the pixel gap between neighbouring books.
        accountsPager.setPageTransformer(new MarginPageTransformer(getResources().getDimensionPixelSize(R.dimen.home_book_margin)));
        accountsAdapter = new HomeAccountsAdapter();
        accountsAdapter.g = new AccountsGroupClickListener(this);
        GroupTitleClickListener titleListener = new GroupTitleClickListener(this);
        accountsAdapter.a(R.id.write);
        // One handler for all child clicks: the write view writes in the group at that position,
        // and every other view goes to the title listener.
        accountsAdapter.h = (adapter, view, position) -> {
            if (view.getId() == R.id.write) {
                // The position indexes accountsAdapter.b_4, so it must match the adapter's current
                // data.
                writeInGroup(accountsAdapter.b_4.get(position));
            } else {
                titleListener.a(adapter, view, position);
            }
        };
        accountsPager.setAdapter(accountsAdapter);

        String playText = getString(R.string.main_music_play);
        String pauseText = getString(R.string.main_music_pause);
        musicText = findViewById(R.id.music);
        // Defaults to true, so music is on until the user turns it off.
        boolean bgmOn = DataStore.getInstance().preferences.getBoolean("KEY_BGM_TOGGLE", true);
        musicText.setChecked(bgmOn);
        // Checked means playing, so the label offers the opposite action: pause while on, play
        // while off.
        musicText.setText(bgmOn ? pauseText : playText);
        musicText.setOnClickListener(new MainBgmToggleListener(this, playText, pauseText));
        if (bgmOn) {
            // Music starts at launch only when the saved toggle is on.
            b.c.a.b.p.a().execute(BgmStartTask.INSTANCE);
        }
        findViewById(R.id.user).setOnClickListener(v -> startActivity(new Intent(this, UserInfoActivity.class)));
        findViewById(R.id.shop).setOnClickListener(v -> startActivity(new Intent(this, VipShopActivity.class)));
        findViewById(R.id.groups).setOnClickListener(v -> startActivity(new Intent(this, AccountsGroupListActivity.class)));

        EventBus.getDefault().register(this);
        // Registered just before, so events posted during init arrive. run() is called directly on
        // this thread, not started on a new one.
        new MainActivityInitTask(this).run();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before posting, so a second resume does not queue another refresh.
            needRefresh = false;
            // Posted to the pager's queue, so it runs on a later turn of the main loop, not inside
            // onResume.
            accountsPager.post(new PreviewTransformTask(this));
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAccountsGroupEvent(UpdateAccountsGroupEvent event) {
        // Same pattern as the group list: a count reporter and an update task, here given false
        // and the event.
        ConfirmDialogHelper.show(this, new MainCountReporter(this), new MainGroupUpdateTask(this, false, event));
    }

    /** Opens the group's pages. */
    public void openGroupAccounts(AccountsGroupTable group) {
        // Same as openGroup; both names lead to one intent.
        openGroup(group);
    }

    /** Opens the group's pages. */
    public void openGroup(AccountsGroupTable group) {
        Intent intent = new Intent(this, AccountsListActivity.class);
        intent.putExtra("EXTRA_GROUP_DATA", group);
        startActivity(intent);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /** A new page in the group: the editor preselects the group, then a template is chosen. */
    public void writeInGroup(AccountsGroupTable group) {
        // Posted sticky, so a subscriber that registers later, after TemplateActivity starts,
        // still gets the UUID; sticky events stay until removed.
        EventBus.getDefault().postSticky(new WriteAccountsFromGroupEvent(group.getUUID()));
        startActivity(new Intent(this, TemplateActivity.class));
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
