/*
 * Tests the grid of all groups, reached from the shelf's groups button. A tap on a group starts
 * its page list and the last cell starts the add screen. A private group saved straight to the
 * database shows up after an EventBus update event, and tapping it shows the PIN dialog instead of
 * starting anything.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.accounts.dialog.GroupPasswordDialog;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

/** All groups in a grid: a group opens (a private one after its PIN), the last cell adds one. */
public class AccountsGroupListActivityTest extends AppRun {

    @Test
    public void theGridOpensAGroupAddsOneAndShowsANewOne() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.groups).performClick();
        AccountsGroupListActivity all = start(AccountsGroupListActivity.class, nextStarted());
        // The default group plus the add cell at the end.
        assertEquals(2, all.groupAdapter.getItemCount());

        tapItem(all.recyclerView, 0);
        Intent pages = nextStarted();
        assertEquals(AccountsListActivity.class.getName(), pages.getComponent().getClassName());
        assertEquals("我的手帐本", ((AccountsGroupTable) pages.getSerializableExtra("EXTRA_GROUP_DATA")).getTitle());
        // Advances the clock before the next tap.
        settle();
        tapItem(all.recyclerView, 1);
        Intent add = nextStarted();
        assertEquals(UpdateAccountsGroupActivity.class.getName(), add.getComponent().getClassName());
        // The default of 2 makes the assertion fail if the extra is missing.
        assertEquals(1, add.getIntExtra("EXTRA_MODE", 2));

        AccountsGroupTable diary = new AccountsGroupTable();
        diary.setType(AccountsGroupTable.GROUP_TYPE_PRIVATE);
        diary.saveAccountsGroup();
        EventBus.getDefault().post(new UpdateAccountsGroupEvent(UpdateAccountsGroupEvent.ADD_GROUP));
        settle();
        // The new group takes position 1, ahead of the add cell, which the tap below relies on.
        assertEquals(3, all.groupAdapter.getItemCount());
        // The tap goes to the title view inside the cell.
        all.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.group_title).performClick();
        settle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupPasswordDialog);
        // Nothing starts until the PIN is given.
        assertNull(nextStarted());
    }
}
