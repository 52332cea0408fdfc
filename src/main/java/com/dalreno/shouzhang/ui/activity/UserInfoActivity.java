/*
 * Shows the user-center page with the account name, head image and VIP expiry, and opens the VIP,
 * feedback, FAQ, data-sync, privacy and settings pages. The header, user-info and data-sync
 * entries need a login: when isLoggedIn is false each opens a WxLoginDialog, tags a WeChat login
 * with its own code (0, 5 or 3) in a WxSdkLoginEvent, and the CallBackDialogLoginEvent that
 * carries the same code back selects the follow-up in onMessageEvent. isLoggedIn is cached by
 * refreshUserInfo, which runs in onCreate, in onResume, after a remote user query, and on every
 * LoginEvent; the click handlers only read that cached value. EventBus registration happens at the
 * end of onCreate.
 */
package com.dalreno.shouzhang.ui.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.SimpleBaseActivity;
import app.dialogs.startup.SettingsFragment;
import app.base.UserInfoManager;
import app.accounts.dialog.WxLoginDialog;
import app.media.MediaUtils;
import app.media.MembershipUtils;
import app.media.UserInfoHandler;
import app.permission.DefaultStylePageUtils;
import app.data.DataStore;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.LoginEvent;
import com.dalreno.shouzhang.data.events.WxSdkLoginEvent;
import com.dalreno.shouzhang.data.model.UserInfoRT;
import com.draveto.module.smartapp.base.SmartFragmentActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** <br>
 * 个人中心主页面
 * */

@Deprecated
public class UserInfoActivity extends SimpleBaseActivity implements View.OnClickListener {

    /**
     * The code for the header login path: it is sent in WxSdkLoginEvent and matched again in
     * onMessageEvent, where it only dismisses the dialog.
     */
    public static final int DEFAULT_MODE = 0;

    /** 登陆icon */
    public ImageView loginIcon;

    /** 头像 */
    public ImageView headImage;

    /** 用户名 */
    public TextView userName;

    /** vip有效期 */
    public TextView vipExpire;

    /** 头像背景 */
    public View userTitle;

    /** 用户信息简介 */
    public View userInfo;

    /** VIP信息简介 */
    public View vipInfo;

    /** 用户建议反馈 */
    public View feedbackInfo;

    /** 关于我们 */
    public View about;

    public View dataSync;

    /**
     * Holds the most recently opened login dialog; onMessageEvent dismisses it and ignores the
     * event when no dialog has been opened yet.
     */
    public WxLoginDialog loginDialog;

    /**
     * Read by the click handlers; it is false until the first refreshUserInfo call in onCreate.
     */
    public boolean isLoggedIn = false;

    @Override
    public void onBackPressed() {
        // When the rating check returns true it has taken over the back press, so the animated
        // exit is skipped.
        if (checkRateCondition("rate_condition_exit_user_info")) {
            return;
        }
        backWithAnimation(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        userTitle = findViewById(R.id.user_title);
        loginIcon = findViewById(R.id.iv_user_login);
        headImage = findViewById(R.id.head_img_iv);
        userName = findViewById(R.id.tv_user_name);
        vipExpire = findViewById(R.id.vip_expira);
        userInfo = findViewById(R.id.user_info);
        vipInfo = findViewById(R.id.vip_info);
        feedbackInfo = findViewById(R.id.user_feedback_info);
        about = findViewById(R.id.about);
        dataSync = findViewById(R.id.data_sync);
        // Needs the views found above, so it must stay after the findViewById calls.
        refreshUserInfo();

        userTitle.setOnClickListener(this);
        userInfo.setOnClickListener(this);
        vipInfo.setOnClickListener(this);
        feedbackInfo.setOnClickListener(this);
        about.setOnClickListener(this);
        dataSync.setOnClickListener(this);
        findViewById(R.id.privacy_info).setOnClickListener(this);
        findViewById(R.id.settings).setOnClickListener(this);

        // Registered after the views are ready, because the event handlers refresh or dismiss
        // them.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before any dialog or page is opened.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.user_title:
                // A logged-in user's tap on the header does nothing.
                if (isLoggedIn) {
                    return;
                }
                loginDialog = new WxLoginDialog(self, new WxLoginDialog.WxLoginListener() {
                    @Override
                    public void onWxLogin(WxLoginDialog wxLoginDialog) {
                        EventBus.getDefault().post(new WxSdkLoginEvent(DEFAULT_MODE));
                    }

                    @Override
                    public void onPhoneLogin(WxLoginDialog wxLoginDialog) {
                        Intent intent = new Intent(self, LoginRegisterActivity.class);
                        UserInfoActivity activity = UserInfoActivity.this;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

                    @Override
                    public void onCloseClick(WxLoginDialog wxLoginDialog) {
                        wxLoginDialog.dismiss();
                        analytics.onEvent("um_event_cancel_sign_button_count");
                    }
                });
                // The "from" value names the entry point and is sent again with the login-success
                // event in onMessageEvent.
                Map<String, Object> loginParams = new HashMap<>();
                loginParams.put("from", "点击登录");
                analytics.onEvent("um_event_login_popup", loginParams);
                loginDialog.show();
                break;
            case R.id.user_info:
                // A logged-in user goes straight to the personal center with no dialog.
                if (isLoggedIn) {
                    openPersonalCenter();
                    return;
                }
                loginDialog = new WxLoginDialog(self, new WxLoginDialog.WxLoginListener() {

                    @Override
                    public void onWxLogin(WxLoginDialog wxLoginDialog) {
                        // Code 5 makes onMessageEvent open the personal center once WeChat login
                        // succeeds.
                        EventBus.getDefault().post(new WxSdkLoginEvent(5));
                    }

                    @Override
                    public void onPhoneLogin(WxLoginDialog wxLoginDialog) {
                        Intent intent = new Intent(self, LoginRegisterActivity.class);
                        // The phone path marks this entry with "EXTRA_FROM_CENTER"; the header
                        // path passes no extra.
                        intent.putExtra("EXTRA_FROM_CENTER", true);
                        UserInfoActivity activity = UserInfoActivity.this;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

                    @Override
                    public void onCloseClick(WxLoginDialog wxLoginDialog) {
                        wxLoginDialog.dismiss();
                        analytics.onEvent("um_event_cancel_sign_button_count");
                    }
                });
                Map<String, Object> params = new HashMap<>();
                params.put("from", "个人中心");
                analytics.onEvent("um_event_login_popup", params);
                loginDialog.show();
                break;
            case R.id.vip_info:
                Intent replace = new Intent(this, VipInfoActivity.class);
                View find = findViewById(R.id.user_icon);
                // The user_icon view is shared into the VIP page under the transition name taken
                // from R.string.user_icon.
                startActivity(replace, ActivityOptions.makeSceneTransitionAnimation(self, find, getString(R.string.user_icon)).toBundle());
                break;
            case R.id.user_feedback_info:
                DefaultStylePageUtils.openFeedbackPage(this);
                break;
            case R.id.about:
                DefaultStylePageUtils.openFaqPage(this);
                break;

            case R.id.data_sync:
                // A logged-in user opens sync at once; otherwise login is offered first.
                if (isLoggedIn) {
                    MediaUtils.openSyncDataActivity(self);
                    return;
                }
                loginDialog = new WxLoginDialog(self, new WxLoginDialog.WxLoginListener() {
                    @Override
                    public void onWxLogin(WxLoginDialog wxLoginDialog) {
                        // Code 3 makes onMessageEvent open data sync once WeChat login succeeds.
                        EventBus.getDefault().post(new WxSdkLoginEvent(3));
                    }

                    @Override
                    public void onPhoneLogin(WxLoginDialog wxLoginDialog) {
                        Intent intent = new Intent(self, LoginRegisterActivity.class);
                        // The phone path marks this entry with "EXTRA_FROM_SYNC".
                        intent.putExtra("EXTRA_FROM_SYNC", true);
                        UserInfoActivity activity = UserInfoActivity.this;
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }

                    @Override
                    public void onCloseClick(WxLoginDialog wxLoginDialog) {
                        wxLoginDialog.dismiss();
                        analytics.onEvent("um_event_cancel_sign_button_count");
                    }
                });
                Map<String, Object> syncParams = new HashMap<>();
                syncParams.put("from", "数据备份");
                analytics.onEvent("um_event_login_popup", syncParams);
                loginDialog.show();
                break;
            case R.id.privacy_info:
                startActivity(new Intent(self, PrivacyPolicyMoreActivity.class));
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.settings:
                // The settings list (the user center, privacy, rating, feedback...) has no other opener.
                startActivity(new Intent(self, SmartFragmentActivity.class)
                        .putExtra("extra_fragment_class_name", SettingsFragment.CommonSettingsFragment.class.getName()));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallBackDialogLoginEvent event) {
        // Code 3 dismisses the dialog and opens data sync, code 5 opens the personal center, and
        // code 0 only dismisses; each sends a success event tagged with its entry point, and any
        // other code is ignored.
        if (event.getType() == 3) {
            if (loginDialog == null) {
                return;
            }
            loginDialog.dismiss();
            MediaUtils.openSyncDataActivity(self);
            Map<String, Object> syncParams = new HashMap<>();
            syncParams.put("from", "数据备份");
            analytics.onEvent("um_event_login_success", syncParams);
        }else if (event.getType() == 5) {
            if (loginDialog == null) {
                return;
            }
            loginDialog.dismiss();
            openPersonalCenter();
            Map<String, Object> centerParams = new HashMap<>();
            centerParams.put("from", "个人中心");
            analytics.onEvent("um_event_login_success", centerParams);
        } else if (event.getType() == DEFAULT_MODE) {
            if (loginDialog == null) {
                return;
            }
            loginDialog.dismiss();
            Map<String, Object> loginParams = new HashMap<>();
            loginParams.put("from", "点击登录");
            analytics.onEvent("um_event_login_success", loginParams);
        }
    }

    /**
     * Any login refreshes the header, which also updates isLoggedIn for later clicks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refreshUserInfo();
    }

    /**
     * Uses the same shared-element transition on user_icon as the VIP page.
     */
    public final void openPersonalCenter() {
        Intent intent = new Intent(UserInfoActivity.this, PersonalCenterActivity.class);
        View find = findViewById(R.id.user_icon);
        startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(self, find, getString(R.string.user_icon)).toBundle());
    }

    public final void refreshUserInfo() {
        // The head image is drawn before the login check, so it is updated for logged-in and
        // logged-out states alike.
        UserInfoManager.showHeadImage(self, headImage);
        // The cached login state is updated here, before the views are switched to match it.
        isLoggedIn = UserInfoManager.getUserInfo().isLogin();
        if (isLoggedIn) {
            loginIcon.setVisibility(View.GONE);
            // When isWeChatLogin is true the WeChat nickname is shown; otherwise the phone number
            // is shown.
            if (UserInfoManager.isWeChatLogin()) {
                userName.setText("账号：" + UserInfoManager.getUserInfo().getWxNickname());
            } else {
                userName.setText("账号：" + UserInfoManager.getUserInfo().getPhoneNum());
            }
            // Logged in shows the name at 16sp in black; logged out shows "点击登录" at 19sp in the
            // accent color.
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
            userName.setTextColor(getResources().getColor(R.color.black));
            // For a VIP the expiry line is shown, formatted as year-month-day, and the early
            // return skips the hide at the end; logged-in non-VIP and logged-out users both reach
            // that hide.
            if (MembershipUtils.isVip()) {
                vipExpire.setVisibility(View.VISIBLE);
                String expireTime = DataStore.formatTime(MembershipUtils.getLatestExpireTime(), "yyyy-MM-dd");
                vipExpire.setText("VIP 有效期至" + expireTime);
                return;
            }
        } else {
            loginIcon.setVisibility(View.VISIBLE);
            userName.setText("点击登录");
            userName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19.0F);
            userName.setTextColor(getResources().getColor(R.color.color_FF7C79));
        }
        vipExpire.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes at once from the stored user info, then again when queryUserInfo calls its
        // handler.
        refreshUserInfo();
        UserInfoManager.queryUserInfo(self, new UserInfoHandler() {
            @Override
            public void handle(UserInfoRT userInfo) {
                refreshUserInfo();
            }
        });
    }
}
