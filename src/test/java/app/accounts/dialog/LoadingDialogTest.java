package app.accounts.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // InitApp is not in the build yet
public class LoadingDialogTest {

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
