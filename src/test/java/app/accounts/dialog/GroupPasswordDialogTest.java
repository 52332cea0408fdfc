/*
 * Robolectric tests of the group PIN dialog, run through AppRun's helpers. These start activities,
 * let posted work run (settle) and hand back the next started intent. The shared PIN sits in
 * preferences under KEY_GROUP_PW. The first test stores a PIN and opens a private group: a wrong
 * entry is refused, the forgotten PIN goes to the feedback backend with a QQ number, and the right
 * entry opens the group. The second starts with no PIN and sets one. It then changes it from the
 * group's edit page, where the old PIN is needed first.
 */
package app.accounts.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.data.DataStore;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.model.db.AccountsGroupTable;
import com.dalreno.shouzhang.ui.activity.AccountsListActivity;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.UpdateAccountsGroupActivity;

/** The one PIN of the private groups: asked before one opens, set, changed, and sent on when forgotten. */
public class GroupPasswordDialogTest extends AppRun {

    private static void enter(GroupPasswordDialog dialog, String pin) {
        // The dialog checks the PIN as the text is set, with no button press, so settle lets its
        // response run.
        dialog.passwordEdit.setText(pin);
        settle();
    }

    /** Taps the shelf's second book, the private group. */
    private static GroupPasswordDialog openPrivateGroup(MainActivity main) {
        // Switching without smooth scroll puts the page in place before the tap.
        main.accountsPager.setCurrentItem(1, false);
        settle();
        tapItem((RecyclerView) main.accountsPager.getChildAt(0), 1);
        settle();
        return (GroupPasswordDialog) ShadowDialog.getLatestDialog();
    }

    private static String pin() {
        // Reads the saved PIN straight from preferences, so the tests see exactly what the dialog
        // stored.
        return DataStore.getInstance().prefs.getString("KEY_GROUP_PW", "");
    }

    /**
     * The group must be saved before MainActivity starts, so that the shelf lists it.
     */
    private AccountsGroupTable privateGroup() {
        AccountsGroupTable diary = new AccountsGroupTable();
        diary.setTitle("日记");
        diary.setType(AccountsGroupTable.GROUP_TYPE_PRIVATE);
        diary.saveAccountsGroup();
        return diary;
    }

    @Test
    public void aPrivateGroupOpensOnlyAfterThePinAndAForgottenPinIsSentWithTheQqNumber() {
        // The PIN is stored before the activity starts, so the dialog goes straight to asking for
        // it.
        DataStore.putString("KEY_GROUP_PW", "1234");
        AccountsGroupTable diary = privateGroup();
        MainActivity main = start(MainActivity.class, new Intent());
        GroupPasswordDialog dialog = openPrivateGroup(main);
        enter(dialog, "0000");
        assertEquals("密码错误，请重新输入", dialog.tipText.getText().toString());
        // A wrong PIN opens no page.
        assertNull(nextStarted());
        dialog.forgetText.performClick();
        QqSubmitDialog forgot = (QqSubmitDialog) ShadowDialog.getLatestDialog();
        forgot.qqEdit.setText("123456");
        // The submit button of the QQ dialog sends the report to the fake backend.
        forgot.findViewById(R.id.btn_right).performClick();
        settle();
        // The report carries the stored PIN itself, and the QQ number is the contact. The
        // assertions compare the exact text.
        assertEquals("密码：1234", backend.feedback.get(0).get("report_text"));
        assertEquals("QQ号：123456", backend.feedback.get(0).get("user_contact"));

        // The PIN dialog stays open during the forgotten-PIN flow and still takes the right PIN
        // afterwards.
        enter(dialog, "1234");
        Intent pages = nextStarted();
        assertEquals(AccountsListActivity.class.getName(), pages.getComponent().getClassName());
        // The group passed on is matched by UUID, not by identity.
        assertEquals(diary.getUUID(), ((AccountsGroupTable) pages.getSerializableExtra("EXTRA_GROUP_DATA")).getUUID());
    }

    @Test
    public void aPinIsSetTwiceAlikeAndChangedOnlyAfterTheOldOne() {
        AccountsGroupTable diary = privateGroup();
        MainActivity main = start(MainActivity.class, new Intent());
        GroupPasswordDialog dialog = openPrivateGroup(main);
        // no PIN yet: the check asks for a new one, twice alike
        enter(dialog, "1111");
        enter(dialog, "2222");
        assertEquals("两次密码不一致,请重新设置", dialog.tipText.getText().toString());
        // After a mismatch the pair starts over, so these two entries set the PIN.
        enter(dialog, "1111");
        enter(dialog, "1111");
        assertEquals("1111", pin());
        // Setting the PIN also opens the group.
        assertEquals(AccountsListActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The edit page is opened directly with the group extra, not through the shelf.
        Intent edit = new Intent(main, UpdateAccountsGroupActivity.class).putExtra("EXTRA_GROUP_DATA", diary);
        UpdateAccountsGroupActivity update = start(UpdateAccountsGroupActivity.class, edit);
        update.findViewById(R.id.ll_change_pw).performClick();
        settle();
        dialog = (GroupPasswordDialog) ShadowDialog.getLatestDialog();
        enter(dialog, "9999");
        // This change-flow message is compared exactly, with its ASCII comma, unlike the wrong-PIN
        // text in the first test.
        assertEquals("密码错误,请重新输入", dialog.tipText.getText().toString());
        // The old PIN has to pass first; the next two entries then set the new one.
        enter(dialog, "1111");
        enter(dialog, "3333");
        enter(dialog, "3333");
        assertEquals("3333", pin());
        // A finished change closes the dialog.
        assertFalse(dialog.isShowing());
    }
}
