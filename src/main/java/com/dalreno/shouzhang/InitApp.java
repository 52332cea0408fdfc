/*
 * Sets up the process on start: it stores the application context, configures logging and toast
 * colors, derives page sizing from the largest bitmap size, and registers process-wide observers
 * before opening the database. The static fields are shared across the whole app and hold usable
 * values only after onCreate has run.
 */
package com.dalreno.shouzhang;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.base.BgmLifecycleObserver;
import app.base.UserInfoManager;
import app.base2.SmartApplication;
import app.ui.callback.AccountsGroupInitTask;
import app.ui.callback.WxSdkLoginHandler;

import b.c.a.b.i;
import b.c.a.b.j;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class InitApp extends SmartApplication {
    public static Context appContext;
    public static int screenWidth;
    /**
     * 页面缩放比例
     */
    public static int pageScale;
    public static IWXAPI wxApi;
    public static final String TAG = InitApp.class.getSimpleName();
    public static Handler mainHandler = new Handler();
    public boolean hasResumed;

    /**
     * 在主线程执行
     */
    public static void runOnMainThread(Runnable r) {
        if (r == null) {
            return;
        }
        // Runs the task inline when the caller is already on the main thread; from any other
        // thread the task is queued and runs later.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        i.p(this);

        // 日志配置
        j.d_2 config = j.d;
        config.c = false;
        config.d = true;
        File externalCacheDir = getExternalCacheDir();
        config.b_4 = externalCacheDir == null ? null : externalCacheDir.getAbsolutePath() + j.b_4;
        config.e = 7;

        // 设置吐司样式
        ToastUtils toastStyle = ToastUtils.a;
        toastStyle.d = getResources().getColor(R.color.white);
        toastStyle.c = getResources().getColor(R.color.color_F7B9B9);

        // pageScale counts the whole 1044 px pages that fit after the 2664 px first page: 8192
        // gives 5528 / 1044 = 5, any size from 1621 to 3707 gives 0, and 1620 or less gives a
        // negative value.
        screenWidth = DataStore.getMaxBitmapSize();
        // The 1044-px pages that fit under the 2664-px first page within the largest bitmap.
        pageScale = (DataStore.getMaxBitmapSize() - 288 - 1044 - 1044 - 288) / 1044;

        j.g(3, TAG, screenWidth, pageScale);
        // Observes the whole process, so it hears when the app enters the foreground or background
        // rather than when single activities do.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new BgmLifecycleObserver(this));
        // Keeps the signed-in user's info as logins and queries report it
        EventBus.getDefault().register(new UserInfoManager());
        WxSdkLoginHandler.register(this);
        // Opens the database; the first run also makes the default group
        AccountsGroupInitTask.INSTANCE.run();
    }

    /**
     * Builds the API on the first call only, so later calls ignore their wxAppId, and appContext
     * must already be set by onCreate.
     */
    @Deprecated
    public static IWXAPI getWxApi(String wxAppId) {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(appContext, null);
            wxApi.registerApp(wxAppId);
        }
        return wxApi;
    }
}
