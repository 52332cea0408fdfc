/*
 * Prepares the edit activity's canvas from its mode. Mode 0 installs a default background
 * generator built from bundled images. Any other mode loads the stored account data by its UUID
 * and records the page count. A failed load is only logged.
 */
package app.ui.callback;

import android.util.Log;

import app.common.Logger;
import app.sticker.render.BgGenerator;

import com.dalreno.shouzhang.ui.activity.EditAccountsActivity;

/**
 * 新手帐使用默认背景; 已有手帐则加载其数据
 */
public final class LoadAccountsTask implements Runnable {

    public final EditAccountsActivity activity;

    public LoadAccountsTask(EditAccountsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Mode 0 is the new-account case; every other value takes the load path.
        if (activity.mode == 0) {
            // 新手帐, 使用默认背景
            BgGenerator page = new BgGenerator(activity.self, activity.canvas,
                "bj_kb_t.png",
                "bj_kb_body.png",
                "bj_kb_t.png",
                "bj_kb_body.png");
            // The background generator is applied directly, with no pages loaded, so the canvas
            // starts from its default page layout.
            activity.canvas.applyBackgroundGenerator(page);
        } else {
            // 已有手帐, 加载手帐数据
            try {
                activity.canvas.load(activity.self, activity.accounts.getUUID());
                // pendingCode takes the page count only after a successful load. On an exception
                // it keeps its earlier value.
                activity.pendingCode = activity.canvas.pageCount;
            } catch (Exception e) {
                Logger.log(Log.ERROR, EditAccountsActivity.TAG, "加载手帐本数据失败");
            }
        }
    }
}
