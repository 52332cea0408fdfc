package com.dalreno.shouzhang;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.FakeMediaProvider;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import app.base.UserInfoManager;
import app.bgm.BgmController;
import app.media.AsyncExecutor;
import app.dialogs.startup.ThrottleUtil;
import app.media.MediaUtils;
import backend.BackendServer;

import com.alipay.sdk.app.PayTask;
import com.dalreno.shouzhang.database.greenDao.GreenDaoManager;
import com.dalreno.shouzhang.ui.activity.MainActivity;
import com.dalreno.shouzhang.ui.activity.RegisterActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * What the tests and the start share: the stand-in backend around each run, and time passing as on
 * a device.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /**
     * One server per test, stopped first in endProcess; a test may stop it early to simulate a
     * missing network.
     */
    protected BackendServer backend;
    /**
     * Every activity built through start() is recorded here, so returnTo can find its controller
     * and endProcess can destroy it.
     */
    protected final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        // Android creates the manifest's content providers as the process starts; Robolectric leaves it to the host
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        // and the system's media store runs beside it
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        // Started after the providers are registered, so the app's first requests in a test
        // already reach it.
        backend = BackendServer.start();
    }

    /** The process ends: its activities go, and so does the database it had open. */
    @After
    public void endProcess() throws ReflectiveOperationException {
        backend.stop();
        for (ActivityController<?> controller : controllers) {
            // Activities the app already finished and destroyed are skipped, so none runs its
            // lifecycle a second time.
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // Static fields outlive a single test under Robolectric, so each is reset to what a fresh
        // process starts with.
        UserInfoManager.userInfo = null;
        BgmController.player = null;
        InitApp.wxApi = null; // bound to this run's application
        PayTask.setTestResult(null);
        // Puts the default payment result back to user-cancel after a test changed it.
        WXAPIFactory.setTestPayErrCode(BaseResp.ErrCode.ERR_USER_CANCEL);
        // work the app left running reopens the database under the ended run's context unless it ends first
        Field pool = AsyncExecutor.class.getDeclaredField("POOL");
        pool.setAccessible(true);
        ThreadPoolExecutor executor = (ThreadPoolExecutor) pool.get(null);
        // At most 100 settles, each about 3 s of looper time and 0.6 s of real sleep, so a task
        // that never ends caps the wait near one minute instead of hanging.
        for (int i = 0; i < 100 && executor.getActiveCount() > 0; i++) {
            settle();
        }
        Field session = GreenDaoManager.class.getDeclaredField("daoSession");
        session.setAccessible(true);
        // Drops the singleton's session so no test sees the database the previous one opened.
        session.set(GreenDaoManager.getInstance(), null);
        // so do the taps' debounce clocks, which the next run's clock would start behind
        MediaUtils.lastClickTime = 0;
        ThrottleUtil.lastClickTime = 0;
    }

    /** Lets the main looper and the app's own threads run for a while, as time passes on a device. */
    public static void settle() {
        // 30 rounds of 100 ms give 3 s of main-looper time; the 20 ms real sleeps (about 0.6 s in
        // all) let the app's own threads run and post results back between idles.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than swallowing it; the loop carries on.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Starts an activity as Android would and lets it settle. */
    public <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, post-create, resume and visible, as a
        // launch does.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        settle();
        return controller.get();
    }

    /** The user is back on a screen left open under others: Android stops it, then starts and resumes it. */
    public void returnTo(Activity activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                // Only the matching recorded controller moves; an activity not built through
                // start() is left untouched.
                controller.pause().stop().restart().resume();
            }
        }
        settle();
    }

    /** A new account signs up on the register screen (where the phone check leads a new number), with the SMS code the backend sent. */
    public void signUp(String phone, String password) {
        RegisterActivity register = start(RegisterActivity.class, new Intent().putExtra("EXTRA_TEMP_PHONE_NUM", phone));
        register.getSmsButton.performClick();
        settle();
        // The code is only known after the SMS click has settled and the backend has sent it.
        register.smsCodeEdit.setText(backend.smsCode(phone));
        register.passwordEdit.setText(password);
        register.privacyCheckBox.setChecked(true);
        register.registerButton.performClick();
        settle();
    }

    /** Taps the list's item at that position, scrolled into view first. */
    public static void tapItem(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling only requests a layout; idling the looper lets the holder be laid out, since
        // findViewHolderForAdapterPosition returns null for positions not on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call removes the intent from Robolectric's queue, so consecutive calls walk the
        // started activities in order.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A first run from the launcher: the agreement accepted, the remote config loaded; the home shelf it opens. */
    public MainActivity startApp() {
        Application app = RuntimeEnvironment.getApplication();
        Activity index = start(IndexActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        index.findViewById(R.id.btn_yes).performClick();
        settle();
        return start(MainActivity.class, nextStarted());
    }

    /** The bytes the stand-in backend serves for this material path (under app_resource/shouzhang/). */
    public static byte[] served(String path) throws IOException {
        // Resolved against the working directory, the project root when tests run from the build.
        return Files.readAllBytes(Paths.get("stubs/backend/files/app_resource/shouzhang", path));
    }
}
