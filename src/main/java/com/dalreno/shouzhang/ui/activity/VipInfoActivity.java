/*
 * Shows the plans from the pay config, marks the chosen one and lets the user buy it. onCreate
 * subscribes to EventBus and sends the config request. bindListeners then builds the plan rows.
 * After that, row clicks update selectedIndex and refreshPrices repaints. The pay button goes
 * through showPayDialog. If the user is logged out, it starts the login instead, and the type-4
 * login event resumes the purchase through VipRefreshTask. A WeChat success event re-reads the
 * user info through ConfigListener and VipPayCheckTask. handleVipActive leads to onPayFinished,
 * and handleNotVip leads to retryLoadConfig. The two share retryCount until one of them resets it.
 */
package com.dalreno.shouzhang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.accounts.dialog.LoadingDialog;
import app.accounts.dialog.VipPayDialog;
import app.base.SimpleBaseActivity;
import app.base.UserInfoManager;
import app.data.DataStore;
import app.media.MediaUtils;
import app.media.MembershipUtils;
import app.media.UserInfoHandler;
import app.net.HttpClient;
import app.ui.callback.PayConfigCallback;
import app.ui.callback.VipInfoLoadRunnable;
import app.ui.callback.VipInfoUserCallback;
import app.ui.callback.VipPayCheckTask;
import app.ui.callback.VipRefreshTask;

import com.blankj.utilcode.util.ToastUtils;
import com.dalreno.shouzhang.InitApp;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.data.events.CallBackDialogLoginEvent;
import com.dalreno.shouzhang.data.events.PaySuccessEvent;
import com.dalreno.shouzhang.data.events.WechatPaySuccessEvent;
import com.dalreno.shouzhang.data.model.PayConfig;
import com.dalreno.shouzhang.data.model.UserInfoRT;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 会员中心: the plans of the pay config, the membership's state, and buying a plan by Alipay or
 * WeChat Pay. A payment counts once the server's user info shows it.
 */
@Deprecated
public class VipInfoActivity extends SimpleBaseActivity implements View.OnClickListener {

    public static final String TAG = VipInfoActivity.class.getSimpleName();

    /** How often a paid order is looked for again, 2 s apart, before the screen stops waiting. */
    public static final int MAX_RETRY = 5;

    public final VipInfoActivity activity = this;
    /**
     * Not assigned in this class. bindListeners, refreshPrices and showPayDialog read it without a
     * null check, so they need it set first. The login handler checks it before refreshing.
     */
    public PayConfig payConfig;
    /**
     * Index into both payConfig.getPayType and vipList's children. It starts at 0, so the first
     * plan is highlighted until another row is tapped.
     */
    public int selectedIndex;
    /** A plan was chosen while logged out; its pay dialog opens once the login returns. */
    public boolean payRequested;
    /**
     * Delayed re-queries made since the last reset. onPayFinished and the give-up branch of
     * retryLoadConfig both set it back to 0.
     */
    public int retryCount;

    public TextView vipDate;
    public LinearLayout vipList;

    /** Hands the chosen plan (pay_id) to the pay dialog. */
    public static class PayCallback implements VipPayDialog.VipPayCallback {
        public final VipInfoActivity this$0;
        public final String val$a;

        public PayCallback(VipInfoActivity activity, String payType) {
            this.this$0 = activity;
            this.val$a = payType;
        }
    }

    /** The user info asked for after WeChat reported a payment. */
    public static class ConfigListener extends UserInfoHandler {
        public final VipInfoActivity activity;
        public final LoadingDialog dialog;

        public ConfigListener(VipInfoActivity activity, LoadingDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void handle(UserInfoRT userInfoRT) {
            // The user info is not read here. VipPayCheckTask runs on the main thread with the
            // same dialog and makes the decision.
            InitApp.runOnMainThread(new VipPayCheckTask(this, dialog));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_info);
        bindBackButton();
        vipDate = findViewById(R.id.vip_date);
        vipList = findViewById(R.id.vip_list);
        // Registration lets the two onMessageEvent handlers receive the WeChat and login events.
        EventBus.getDefault().register(this);

        // The plans come from the server; PayConfigCallback falls back to the cached copy.
        HashMap<String, String> params = new HashMap<>();
        params.put("package_name", getPackageName());
        // The dialog goes to PayConfigCallback together with the request; nothing in this method
        // dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        HttpClient.SingletonHolder.instance.enqueuePost("https://api.billing.example/api/pay/query_pay_config/", params,
                new PayConfigCallback(this, loadingDialog));
    }

    /** Once the pay config is in: one row a plan, the buttons, then the member's current state. */
    public static void bindListeners(VipInfoActivity activity) {
        // Cleared first so that a second call rebuilds the rows instead of adding to them.
        activity.vipList.removeAllViews();
        // Stops at the first null or empty pay type. For example, plans at indices 0, 1 and 2 with
        // an empty one at 3 give three rows, tagged 0 to 2.
        for (int i = 0; !TextUtils.isEmpty(activity.payConfig.getPayType(i)); i++) {
            TextView row = (TextView) activity.getLayoutInflater().inflate(R.layout.vip_info_plan_item, activity.vipList, false);
            // The Integer tag is how onClick tells a plan row from the two buttons.
            row.setTag(i);
            row.setOnClickListener(activity);
            activity.vipList.addView(row);
        }
        activity.findViewById(R.id.btn_pay).setOnClickListener(activity);
        activity.findViewById(R.id.pay_history).setOnClickListener(activity);
        // Runs after the rows exist, because refreshPrices walks the children of vipList.
        activity.refreshPrices();
        UserInfoManager.queryUserInfo(activity.self, new VipInfoUserCallback(activity));
    }

    @Override
    public void onClick(View v) {
        // Plan rows are handled before the double-click guard, so switching plans is never
        // throttled.
        if (v.getTag() instanceof Integer) {
            selectedIndex = (Integer) v.getTag();
            refreshPrices();
            return;
        }
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.btn_pay) {
            showPayDialog(payConfig.getPayType(selectedIndex));
        } else if (v.getId() == R.id.pay_history) {
            startActivity(new Intent(self, PayHistoryActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        }
    }

    public void refreshPrices() {
        // Row i is paired with getPayType(i), which relies on bindListeners having added the rows
        // in index order.
        for (int i = 0; i < vipList.getChildCount(); i++) {
            String payType = payConfig.getPayType(i);
            TextView row = (TextView) vipList.getChildAt(i);
            // For example, name A, price display P and a monthly average of 10 give "A
            // P（约10元/月）".
            row.setText(payConfig.getName(payType) + "  " + payConfig.getPriceDisplay(payType)
                    + "（约" + payConfig.getMonthAvgString(payType) + "元/月）");
            row.setBackgroundResource(i == selectedIndex ? R.drawable.smartapp_ixlaria_list_item_bg_selected
                    : R.drawable.smartapp_ixlaria_list_item_bg_normal);
        }
        // Members see their expiry date as yyyy-MM-dd. Everyone else gets a prompt that depends on
        // whether they are logged in.
        if (MembershipUtils.isVip()) {
            vipDate.setText("VIP 有效期至" + DataStore.formatTime(MembershipUtils.getLatestExpireTime(), "yyyy-MM-dd"));
        } else {
            vipDate.setText(UserInfoManager.getUserInfo().isLogin() ? "尚未开通会员" : "登录后开通会员");
        }
    }

    /** Logged out, the login comes first and the dialog follows it (VipRefreshTask). */
    public void showPayDialog(String payType) {
        if (!UserInfoManager.getUserInfo().isLogin()) {
            // Marks the request so the purchase can resume once the login returns.
            payRequested = true;
            Intent intent = new Intent(self, LoginRegisterActivity.class);
            intent.putExtra("EXTRA_FROM_VIP", true);
            startActivity(intent);
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            return;
        }
        // Cleared once logged in, so a later login event does not reopen the dialog.
        payRequested = false;
        // A member is stopped only when the plan disallows repeat purchases; a non-member always
        // gets the dialog.
        if (MembershipUtils.isVip() && !payConfig.isAllowRepeat(payType)) {
            ToastUtils.a("您已开通会员，此套餐不可重复购买");
            return;
        }
        new VipPayDialog(self, payConfig.getPrice(payType), new PayCallback(this, payType)).show();
    }

    public static void onPayFinished(VipInfoActivity activity) {
        // Resetting gives the next payment the full retry budget.
        activity.retryCount = 0;
        activity.refreshPrices();
        ToastUtils.a("会员开通成功");
        EventBus.getDefault().post(new PaySuccessEvent());
    }

    /** The payment is not in the user info yet: asked again a little later, the dialog still up. */
    public static void retryLoadConfig(VipInfoActivity activity, LoadingDialog dialog) {
        // Post-increment: counts 0 to 4 pass, which posts five delayed queries in all. The sixth
        // call takes the give-up branch.
        if (activity.retryCount++ < MAX_RETRY) {
            // Re-queries 2000 ms later with the same dialog, so the user keeps seeing the wait.
            InitApp.mainHandler.postDelayed(new VipInfoLoadRunnable(activity, dialog), 2000);
            return;
        }
        activity.retryCount = 0;
        dialog.dismiss();
        ToastUtils.a("暂未查到支付结果，请稍后再看");
    }

    public static void handleVipActive(VipInfoActivity activity) {
        onPayFinished(activity);
    }

    public static void handleNotVip(VipInfoActivity activity, LoadingDialog dialog) {
        retryLoadConfig(activity, dialog);
    }

    /** WeChat's answer comes through its entry activity; the server has the payment by then. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(WechatPaySuccessEvent event) {
        // The dialog passes down through ConfigListener to the check and any retries;
        // retryLoadConfig dismisses it when it gives up.
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        UserInfoManager.queryUserInfo(self, new ConfigListener(this, loadingDialog));
    }

    /** Back from a login started here (type 4). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CallBackDialogLoginEvent event) {
        // Skipped while payConfig is still null.
        if (event.getType() == 4 && payConfig != null) {
            new VipRefreshTask(this).run();
        }
    }
}
