/*
 * User info handler for the VIP screen. On each result it schedules a VipInfoRefreshTask, built on
 * this handler, through InitApp.runOnMainThread.
 */
package app.ui.callback;

import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;

import app.media.UserInfoHandler;

public class VipInfoUserCallback extends UserInfoHandler {
    public final VipInfoActivity activity;

    public VipInfoUserCallback(VipInfoActivity vipInfoActivity) {
        this.activity = vipInfoActivity;
    }

    @Override
    public void handle(UserInfoRT userInfoRT) {
        InitApp.runOnMainThread(new VipInfoRefreshTask(this));
    }
}
