/*
 * Runs the whole backup and restore path from the user home. A page is selected, the pay gate is
 * passed by buying VIP in the user center, and the user signs in there with a password and an SMS
 * code. A test payment completes, the page is deleted, and it is restored from the backup history.
 * Each screen is started from the intent the previous one produced. Results are passed back by
 * hand through each activity's result registry, using the request code captured when that screen
 * was launched. page finds the fragment on show in the user center's navigation host, and tap
 * clicks and settles.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.accounts.dialog.ConfirmTitleDialog;
import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsTable;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

/** Backing a journal up to the cloud from the user home (behind VIP, bought from the gate), and restoring it from the backup history. */
public class SyncDataActivityTest extends AppRun {

    /** The user center's page on show. */
    private static View page(SmartFragmentActivity center) {
        // The navigation host sits inside the fragment in android.R.id.content, and its primary
        // navigation fragment is the page on show. That is why page is called again after every
        // step that may move to another page.
        Fragment host = center.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView();
    }

    private static void tap(View root, int id) {
        root.findViewById(id).performClick();
        settle();
    }

    @Test
    public void aPageBackedUpOnceVipComesBackFromTheHistory() {
        signUp("13800000051", "secret");
        AccountsTable page = new AccountsTable();
        page.setTitle("第一页");
        // The page goes into the current group so that the sync screen lists it.
        page.setGroupUUID(DataStore.getInstance().prefs.getString("KEY_CURRENT_ACCOUNTS_GROUP_UUID", ""));
        page.saveAccounts();
        UserInfoActivity home = start(UserInfoActivity.class, new Intent());
        home.findViewById(R.id.data_sync).performClick();
        SyncDataActivity sync = start(SyncDataActivity.class, nextStarted());
        assertNull(sync.getSupportActionBar()); // nothing covers the screen's own bar
        RecyclerView groups = (RecyclerView) ((ViewPager2) sync.findViewById(R.id.vp_sync_accounts)).getChildAt(0);
        // select_all in the first group's row picks its single page, so the button's count reads
        // 1.
        tap(groups.getChildAt(0), R.id.select_all);
        assertEquals("备份到云端（1）", sync.rightButton.getText().toString());

        // not VIP: the gate offers VIP, whose purchase first signs in to the user center
        sync.rightButton.performClick();
        settle();
        Fragment gate = sync.getSupportFragmentManager().findFragmentByTag("payDialog");
        if (gate == null) { // with a reward ad ready, the gate offers it beside VIP
            gate = sync.getSupportFragmentManager().findFragmentByTag("payOrRewardDialog");
        }
        tap(gate.requireView(), R.id.btn_pay);
        Intent vipIntent = nextStarted();
        // Robolectric hands a result to the first launch of the same component, whoever made it: each goes by its request code
        int vipRequest = shadowOf(sync).getNextStartedActivityForResult().requestCode;
        SmartFragmentActivity vip = start(SmartFragmentActivity.class, vipIntent);
        View vipPage = vip.getSupportFragmentManager().findFragmentById(android.R.id.content).requireView();
        ((RadioButton) vipPage.findViewById(R.id.pay_type_alipay)).setChecked(true);
        tap(vipPage, R.id.btn_pay);
        Intent loginIntent = nextStarted();
        // The login's request code is kept so its result can be passed back to the VIP center by
        // hand.
        int loginRequest = shadowOf(vip).getNextStartedActivityForResult().requestCode;
        SmartFragmentActivity login = start(SmartFragmentActivity.class, loginIntent);
        tap(page(login), R.id.phone_login);
        ((EditText) page(login).findViewById(R.id.edit_text_phone)).setText("13800000051");
        tap(page(login), R.id.btn_next);
        ((EditText) page(login).findViewById(R.id.edit_text_password)).setText("secret");
        tap(page(login), R.id.btn_login);
        tap(page(login), R.id.btn_get_sms); // the user center signs in as another device: it takes the SMS code
        ((EditText) page(login).findViewById(R.id.et_sms_code)).setText(backend.smsCode("13800000051"));
        tap(page(login), R.id.btn_login);
        assertTrue(login.isFinishing());

        // back on the VIP center, the order started before the login goes on, and Alipay reports it paid
        PayTask.setTestResult("9000");
        vip.getActivityResultRegistry().dispatchResult(loginRequest, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        returnTo(vip);
        returnTo(vip); // back from Alipay, the VIP center hands VIP back to the gate, and the backup goes on
        assertTrue(vip.isFinishing());
        // VIP's result goes to the sync screen under the request code captured when the gate
        // launched the VIP center.
        sync.getActivityResultRegistry().dispatchResult(vipRequest, shadowOf(vip).getResultCode(), shadowOf(vip).getResultIntent());
        settle();
        ConfirmTitleDialog done = (ConfirmTitleDialog) ShadowDialog.getLatestDialog();
        assertEquals("备份成功", done.titleView.getText().toString());
        done.rightButton.performClick();

        // The local page is deleted, so finding it again by UUID can only come from the restore.
        page.delete();
        sync.findViewById(R.id.sync_history).performClick();
        SyncHistoryActivity history = start(SyncHistoryActivity.class, nextStarted());
        // Row 0 of the history is the backup made above. Its recovery button asks for confirmation
        // before restoring.
        tap(((RecyclerView) history.findViewById(R.id.recycler_view)).getChildAt(0), R.id.recovery);
        ((ConfirmTitleDialog) ShadowDialog.getLatestDialog()).rightButton.performClick();
        settle();
        assertEquals("恢复成功", ShadowToast.getTextOfLatestToast());
        // The page comes back under its own UUID with its title.
        assertEquals("第一页", AccountsTable.queryAccountsWithUUID(page.getUUID()).getTitle());
    }
}
