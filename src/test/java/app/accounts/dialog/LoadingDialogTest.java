/*
 * Shows a LoadingDialog on a live activity and checks that its animation runs. It then checks that
 * dismiss still closes the dialog while the host is finishing, but has no effect once the host is
 * destroyed.
 */
package app.accounts.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.dalreno.shouzhang.AppRun;

/** Runs in the app's process, so the database it opens at its start ends with the run. */
public class LoadingDialogTest extends AppRun {

    @Test
    public void dismissGoesThroughWhileTheHostFinishesAndIsSkippedOnceItIsDestroyed() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoadingDialog dialog = new LoadingDialog(host.get());
        dialog.setTip("loading");
        dialog.show();
        // Showing the dialog starts its animation.
        assertTrue(dialog.animation.isRunning());
        LoadingDialog late = new LoadingDialog(host.get());
        late.show();

        // The host is finishing here but not yet destroyed, so the dismiss below still goes
        // through.
        host.get().finish();
        dialog.dismiss();
        assertFalse(dialog.isShowing());

        // Drives the host to destroyed. After that, dismiss is skipped and `late` still reports
        // showing.
        host.pause().stop().destroy();
        late.dismiss();
        assertTrue(late.isShowing());
    }
}
