/*
 * Drives the home shelf through clicks and bus events, then checks the intents it starts, the
 * groups in its adapter list b_4, the pager position and the background-music switch. Each test
 * starts a fresh MainActivity and reads the results back through nextStarted or the activity's own
 * fields. The music test also reads the static BgmController.player and the stored KEY_BGM_TOGGLE
 * preference. Both outlive the first activity, so a second start can show that the switch was
 * remembered.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.bgm.BgmController;
import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.UpdateAccountsGroupEvent;
import com.dalreno.shouzhang.data.events.WriteAccountsFromGroupEvent;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;

/** The home shelf: its groups, where it leads, the music switch. */
public class MainActivityTest extends AppRun {

    /**
     * Takes the next started intent and returns its target class name. It expects that something
     * was started, because a null intent or component throws here.
     */
    private String startedClass() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void theShelfLeadsToTheUserHomeTheShopTheGroupsAndANewPage() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        assertEquals(UserInfoActivity.class.getName(), startedClass());
        main.findViewById(R.id.shop).performClick();
        assertEquals(VipShopActivity.class.getName(), startedClass());

        // Uses whichever group the shelf lists first when it opens, so this test relies on at
        // least one group being present from the start.
        AccountsGroupTable group = main.accountsAdapter.b_4.get(0);
        main.openGroupAccounts(group);
        Intent pages = nextStarted();
        assertEquals(AccountsListActivity.class.getName(), pages.getComponent().getClassName());
        // The group comes back through a serializable extra, so it is a different object and is
        // matched by UUID.
        assertEquals(group.getUUID(), ((AccountsGroupTable) pages.getSerializableExtra("EXTRA_GROUP_DATA")).getUUID());

        main.writeInGroup(group);
        assertEquals(TemplateActivity.class.getName(), startedClass());
        // The write event is posted sticky. removeStickyEvent both returns it for the check and
        // clears it from the default bus.
        WriteAccountsFromGroupEvent write = EventBus.getDefault().removeStickyEvent(WriteAccountsFromGroupEvent.class);
        assertEquals(group.getUUID(), write.getGroupIdentify());
    }

    @Test
    public void aNewGroupJoinsTheShelfAndTheShelfTurnsToIt() {
        MainActivity main = start(MainActivity.class, new Intent());
        AccountsGroupTable group = new AccountsGroupTable();
        group.setTitle("旅行");
        group.setType(0);
        group.saveAccountsGroup();
        // The group is saved before ADD_GROUP is posted, so the shelf can find it when it handles
        // the event. settle lets that handling run before the asserts.
        EventBus.getDefault().post(new UpdateAccountsGroupEvent(UpdateAccountsGroupEvent.ADD_GROUP));
        settle();

        // Three groups in all: the shelf's starting ones plus the new one. The new group sits at
        // index 1, and the pager has turned to that index.
        assertEquals(3, main.accountsAdapter.b_4.size());
        assertEquals("旅行", main.accountsAdapter.b_4.get(1).getTitle());
        assertEquals(1, main.accountsPager.getCurrentItem());
    }

    @Test
    public void theMusicPlaysFromTheFirstRunAndTheSwitchIsRemembered() {
        // Gives the shadow player media info for any track: 60000 ms long with no preparation
        // delay, so playback can begin as soon as the shelf starts.
        ShadowMediaPlayer.setMediaInfoProvider(track -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(main.musicText.isChecked());
        assertEquals(main.getString(R.string.main_music_pause), main.musicText.getText().toString());
        assertTrue(BgmController.player.isPlaying());

        // Switching off leaves BgmController.player null and stores false under KEY_BGM_TOGGLE.
        // The preference is read here with a default of true, so an unset key would fail the
        // check.
        main.musicText.performClick();
        assertNull(BgmController.player);
        assertFalse(DataStore.getInstance().preferences.getBoolean("KEY_BGM_TOGGLE", true));

        // The second start reads the stored switch and opens unchecked with the play label.
        // Clicking it and settling brings a playing player back.
        MainActivity again = start(MainActivity.class, new Intent());
        assertFalse(again.musicText.isChecked());
        assertEquals(main.getString(R.string.main_music_play), again.musicText.getText().toString());
        again.musicText.performClick();
        settle();
        assertTrue(BgmController.player.isPlaying());
    }
}
