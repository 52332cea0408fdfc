/*
 * Opens feedback from the user home and first submits only spaces. The report is refused with a
 * message, and nothing reaches the backend. A written report with a contact is then submitted. It
 * is expected on the server under report_text and user_contact, and the thank-you dialog's
 * positive button closes the page. dialogMessage reads the message of the latest AlertDialog.
 */
package app.dialogs.startup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.UserInfoActivity;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

/** Feedback from the user home: an empty report is refused here, a written one reaches the server and the page closes. */
public class FeedbackFragmentTest extends AppRun {

    private String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // android.R.id.message is the AlertDialog's own message view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aWrittenReportIsSentWithTheContactAndAnEmptyOneIsRefused() {
        UserInfoActivity home = start(UserInfoActivity.class, new Intent());
        home.findViewById(R.id.user_feedback_info).performClick();
        SmartFragmentActivity page = start(SmartFragmentActivity.class, nextStarted());

        ((TextView) page.findViewById(R.id.description)).setText("   ");
        // A report of spaces only counts as empty.
        page.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("请输入反馈内容", dialogMessage());
        // The refusal happens before any request is sent.
        assertTrue(backend.feedback.isEmpty());

        ((TextView) page.findViewById(R.id.description)).setText("页面 无法保存");
        ((TextView) page.findViewById(R.id.contact)).setText("13800000041");
        // This time the description has text and a contact is set.
        page.findViewById(R.id.btn_submit).performClick();
        settle();
        assertEquals("反馈已提交，谢谢！", dialogMessage());
        // The text reaches the backend exactly as typed, inner space included.
        assertEquals("页面 无法保存", backend.feedback.get(0).get("report_text"));
        assertEquals("13800000041", backend.feedback.get(0).get("user_contact"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the thank-you dialog's positive button closes the feedback page.
        settle();
        assertTrue(page.isFinishing());
    }
}
