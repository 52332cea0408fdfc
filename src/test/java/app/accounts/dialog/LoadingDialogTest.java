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
    public void dismissIsSkippedWhileTheHostFinishesAndGoesThroughOnceItIsDestroyed() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        LoadingDialog dialog = new LoadingDialog(host.get());
        dialog.setTip("loading");
        dialog.show();
        assertTrue(dialog.animation.isRunning());

        host.get().finish();
        dialog.dismiss();
        assertTrue(dialog.isShowing());

        host.pause().stop().destroy();
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }
}
