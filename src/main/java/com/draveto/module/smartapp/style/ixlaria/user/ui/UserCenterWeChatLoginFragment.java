/*
 * Runs the WeChat login screen. While its view exists, it listens on LocalBroadcastManager for the
 * WeChat login-status action, and each broadcast with a new authorization code starts a server
 * login under a loading dialog. The outcome goes to a WeChatLoginResultCallback. The receiver is
 * registered in onViewCreated and unregistered in onDestroyView, so broadcasts arriving while no
 * view exists are not handled. The login button's listener also gets the privacy checkbox.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.core.BaseFragment;
import account.callbacks.AppUtils;
import account.callbacks.LoginCallback;
import app.dialogs.startup.LoadingDialog;
import app.ixlaria.usercenter.AgreeAndLoginClickListener;
import app.ixlaria.usercenter.OpenTermsOfServiceClickListener;
import app.ixlaria.usercenter.WeChatLoginClickListener;
import app.ixlaria.usercenter.WeChatLoginResultCallback;
import app.ixlaria.usercenter.WeChatToLoginRegisterClickListener;
import app.permission.DefaultStylePageUtils;
import com.dalreno.shouzhang.R;

import java.util.ArrayList;
import java.util.List;

import app.data.DataStore;
import app.network.NetworkConfig;

/**
 * 微信登录页面
 */
public class UserCenterWeChatLoginFragment extends BaseFragment {

    public BroadcastReceiver loginStatusReceiver;
    /**
     * Static, so its contents are shared by every instance and outlive any single view.
     */
    public static final List<String> handledLoginCodes = new ArrayList<>();

    public UserCenterWeChatLoginFragment() {
        super(R.layout.smartapp_ixlaria_fragment_user_center_wechat_login);
    }

    @Override
    public void onDestroyView() {
        // Null only if onViewCreated never ran. Unregistering here pairs with the registration
        // there, so each new view registers a fresh receiver and the old one does not linger.
        if (loginStatusReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(loginStatusReceiver);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 收到微信授权码后，用授权码向服务端登录
        loginStatusReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String code = intent.getStringExtra("extra_wechat_login_code");

                // Missing or empty codes, and codes already in handledLoginCodes, are dropped, so
                // a repeated broadcast with a listed code starts no second login.
                if (TextUtils.isEmpty(code) || handledLoginCodes.contains(code)) {
                    return;
                }

                final Activity activity = getActivity();
                // The broadcast can arrive after the host activity is gone or while it is
                // finishing. The dialog and requireActivity below need a live activity, so such
                // broadcasts are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }

                LoadingDialog dialog = new LoadingDialog();
                dialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                Activity activity1 = requireActivity();
                WeChatLoginResultCallback callback =
                        new WeChatLoginResultCallback(UserCenterWeChatLoginFragment.this, dialog, code);
                // The request is built from the package name, the code, the key_device_id
                // preference (empty string when unset), the DataStore record id and the device
                // model. enqueue hands the response to a LoginCallback wrapping the result
                // callback.
                try {
                    DataStore.Record record = DataStore.get();
                    AppUtils.getApiService(activity1.getApplicationContext())
                            .wechatLogin(activity1.getApplicationContext().getPackageName(), code,
                                    AppUtils.getStringPref(activity1.getApplicationContext(), "key_device_id", ""),
                                    record.id, NetworkConfig.getInfo().deviceModel)
                            .enqueue(new LoginCallback(activity1, callback));
                } catch (Exception e) {
                    // Any exception thrown while building or queuing the request is reported to
                    // that same callback as a failure with a null result.
                    callback.onResult(false, null);
                }
            }
        };
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(loginStatusReceiver,
                        new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_LOGIN_STATUS_CHANGED"));

        TextView phoneLogin = view.findViewById(R.id.phone_login);
        phoneLogin.setOnClickListener(new WeChatToLoginRegisterClickListener(this));

        ImageView appIcon = view.findViewById(R.id.icon);
        appIcon.setImageDrawable(DefaultStylePageUtils.getAppIcon(requireContext()));

        CheckBox privacyCheckBox = view.findViewById(R.id.check_privacy);

        view.findViewById(R.id.user_agreement_info)
                .setOnClickListener(new OpenTermsOfServiceClickListener(this));

        view.findViewById(R.id.privacy_info)
                .setOnClickListener(new WeChatLoginClickListener(this));

        view.findViewById(R.id.btn_wechat_login)
                .setOnClickListener(new AgreeAndLoginClickListener(this, privacyCheckBox));
    }
}
