/*
 * Runs the VIP purchase screen: it lists plans loaded from stored or bundled config, shows the
 * user's login and membership state, and has a pay button that creates a recharge or WeChat order
 * for the selected plan. onViewCreated loads config, binds views and listeners, and may register
 * PayStatusReceiver. onStart refreshes user info. onResume runs handleResume, which may close the
 * screen for a user who is already VIP or resume a purchase that was deferred for login. payType,
 * hasOrder, pollDelay and lastPayTime are public so the helper listener and callback classes can
 * read or change them.
 */
package app.ixlaria.usercenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AdConfig;
import app.core.BaseFragment;
import app.dialogs.startup.LoadingDialog;
import account.callbacks.AppUtils;
import account.callbacks.PurchaseCallback;
import vip.contracts.LoginContract;
import pay.config.PayConfig2;
import pay.config.VipItem;
import pay.config.VipListParser;
import app.util.AssetReader;
import app.config.ConfigStore;
import app.permission.DefaultStylePageUtils;

import com.dalreno.shouzhang.R;
import com.draveto.module.smartapp.style.ixlaria.user.ui.VipListLayoutManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class VipCenterFragment extends BaseFragment {
    /**
     * Created in onViewCreated; its items list is the same object as productList.vips, so both see
     * the same VipItem instances and selection flags.
     */
    public VipListAdapter vipListAdapter;
    /**
     * Holds the parsed plans in vips; if config loading throws, it stays as parse left it.
     */
    public final VipListParser productList = new VipListParser();
    public final PayConfig2 payTypeList = new PayConfig2();
    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created; results go to RegisterActivityResultListener.INSTANCE.
     */
    public final ActivityResultLauncher<String> loginLauncher = registerForActivityResult(new LoginContract(), RegisterActivityResultListener.INSTANCE);
    /**
     * Chooses the order path in startPurchase: 1 creates a recharge order and 0 a WeChat order.
     * onViewCreated switches it to 0 when WeChat pay is supported.
     */
    public int payType = 1;
    /**
     * Stamped with AppUtils.getCurrentTime whenever a purchase for a selected plan begins.
     */
    public long lastPayTime = 0;
    /**
     * PayStatusReceiver resets this to 4 before each post-payment user info refresh.
     */
    public long pollDelay = 4;
    /**
     * Set only when WeChat pay is supported; onDestroyView unregisters it when it is non-null.
     */
    public BroadcastReceiver payStatusReceiver = null;
    /**
     * Marks a purchase deferred until login; handleResume clears it and restarts the purchase.
     */
    public boolean hasOrder = false;
    public ImageView avatarView;
    public TextView loginAccountView;
    public TextView vipDateView;
    public TextView contactUsView;
    public TextView descriptionView;

    public VipCenterFragment() {
        super(R.layout.smartapp_ixlaria_fragment_vip_center);
    }

    /**
     * Checks three cases in order: a VIP check for mode 2, then a deferred order, else a plain
     * refresh. Example: a logged-out user taps pay, which sets hasOrder and launches login; on
     * return, onResume lands in the second branch, refreshing the header before retrying
     * startPurchase.
     */
    public final void handleResume() {
        // A missing extra_mode counts as 1. With mode 2 and an active VIP, the activity returns
        // extra_is_vip true and finishes, but execution still continues to the first-pay logging
        // below.
        if (requireActivity().getIntent().getExtras().getInt("extra_mode", 1) == 2 && AppUtils.isVip(requireContext())) {
            requireActivity().setResult(-1, new Intent().putExtra("extra_is_vip", true));
            requireActivity().finish();
        } else if (this.hasOrder) {
            this.hasOrder = false;
            refreshVipInfo();
            startPurchase();
        } else {
            refreshVipInfo();
        }

        // Only the first resume without a stored first_pay_timestamp logs the event; the timestamp
        // is stored first, so later resumes skip this block.
        if (!AppUtils.hasKey(requireContext(), "first_pay_timestamp")) {
            AppUtils.putLong(requireContext(), "first_pay_timestamp", System.currentTimeMillis());
            HashMap<String, Object> data = new HashMap<>();
            // Whole minutes since first_open_timestamp. If that key is missing, the default of 0
            // makes this the minutes since the epoch.
            long minutesSinceFirstOpen = (System.currentTimeMillis() - AppUtils.getLong(requireContext(), "first_open_timestamp", 0L)) / (60 * 1000);
            data.put("minute_since_first_open", minutesSinceFirstOpen);
            // Under an hour keeps minutes, otherwise whole hours: 45 gives "45_minutes", and 150
            // gives 150 / 60 = 2, so "2_hours".
            data.put("time_since_first_open", String.format(minutesSinceFirstOpen < 60 ? "%d_minutes" : "%d_hours",
                    minutesSinceFirstOpen < 60 ? minutesSinceFirstOpen : minutesSinceFirstOpen / 60));
            // Falls back to "settings" when the opening intent carries no extra_position.
            data.put("from_position", requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
            analytics.onEvent("event_user_center_first_paid", data);
        }
    }

    /**
     * Only the first plan marked selected is bought; if none is selected, nothing happens. Each
     * order is sent while a loading dialog shows, and its outcome reaches PayOrderCallback or
     * WechatPayCallback together with that dialog.
     */
    public final void startPurchase() {
        // A logged-out user is sent to login first with the entry position; hasOrder lets
        // handleResume retry after the user returns.
        if (!AppUtils.isLoggedIn(requireContext())) {
            this.hasOrder = true;
            this.loginLauncher.launch(requireActivity().getIntent().getExtras().getString("extra_position", "settings"));
            return;
        }

        // Lifetime members get an informational dialog instead of a new order.
        if (AppUtils.isLifetimeVip(requireContext())) {
            new AlertDialog.Builder(requireActivity())
                    .setMessage(R.string.smartapp_jdd_style_vip_center_lifetime_vip_hint)
                    .setPositiveButton(android.R.string.ok, VipNoticeDismissListener.INSTANCE)
                    .create()
                    .show();
            return;
        }

        // 检查vip是否选中
        for (VipItem vipItem : productList.vips) {
            if (vipItem.selected) {
                // Recorded for any selected plan, even when payType matches neither branch below.
                lastPayTime = AppUtils.getCurrentTime(requireContext());
                if (payType == 1) {
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                    Activity activity = requireActivity();
                    PayOrderCallback orderCallback = new PayOrderCallback(this, loadingDialog);
                    try {
                        // Order fields come from the plan: 30 days gives product code "days30",
                        // and the product name becomes "<app name>(<plan name>)".
                        String productCode = "days" + vipItem.days;
                        String productName = String.format("%s(%s)", DefaultStylePageUtils.getAppName(activity.getApplicationContext()), vipItem.name);
                        String vipMonthNum = String.valueOf(vipItem.days);
                        String vipPrice = String.valueOf(vipItem.price);
                        // The remark is the stored pay_order_remark_info, then "|", then the
                        // channel; with nothing stored it is "|" followed by the channel.
                        String pay_order_remark_info = AppUtils.getStringPref(activity.getApplicationContext(), "pay_order_remark_info", "") + "|" + AdConfig.instance.channel;
                        AppUtils.getApiService(activity.getApplicationContext()).createRechargeOrder(activity.getApplicationContext().getPackageName(), productCode, productName, vipMonthNum, vipPrice, pay_order_remark_info)
                                .enqueue(new PurchaseCallback(orderCallback, activity));
                    } catch (Exception e) {
                        // Any exception while building or enqueuing the order becomes a failed
                        // result, which makes PayOrderCallback dismiss the dialog.
                        orderCallback.onOrderResult(false, null);
                    }
                } else if (payType == 0) {
                    LoadingDialog loadingDialog = new LoadingDialog();
                    loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");

                    Activity activity = requireActivity();
                    WechatPayCallback wxCallback = new WechatPayCallback(this, loadingDialog);
                    try {
                        String productCode = "days" + vipItem.days;
                        String productName = String.format("%s(%s)", DefaultStylePageUtils.getAppName(activity.getApplicationContext()), vipItem.name);
                        String vipMonthNum = String.valueOf(vipItem.days);
                        String vipPrice = String.valueOf(vipItem.price);
                        String pay_order_remark_info = AppUtils.getStringPref(activity.getApplicationContext(), "pay_order_remark_info", "") + "|" + AdConfig.instance.channel;
                        AppUtils.getApiService(activity.getApplicationContext()).createWechatOrder(activity.getApplicationContext().getPackageName(), productCode, productName, vipMonthNum, vipPrice, pay_order_remark_info)
                                .enqueue(new account.callbacks.WechatPayCallback(wxCallback, activity));
                    } catch (Exception e) {
                        // The WeChat path handles failure the same way, reporting it through
                        // wxCallback.onResult.
                        wxCallback.onResult(false, null);
                    }
                }
                // Stops after the first selected plan, so one call creates at most one order.
                break;
            }
        }
    }

    /**
     * Fills the header from stored account data. The avatar and account text are filled when the
     * user is logged in; the VIP date and contact view are shown only for VIP users.
     */
    public final void refreshVipInfo() {
        if (AppUtils.isLoggedIn(requireContext())) {
            final String imageUrl = AppUtils.getAvatarUrl(requireContext());
            // TextUtils.isEmpty also covers null, so with no stored avatar URL the call chain
            // below is skipped and avatarView is left untouched.
            if (!TextUtils.isEmpty(imageUrl)) {
                b.d.a.b_2.e(requireContext())
                        .f(imageUrl)
                        .a(b.d.a.q.h_2.u(new b.d.a.m.u.c.k()))
                        .j(R.drawable.smartapp_ixlaria_ic_avatar)
                        .B(this.avatarView);
            }

            // Login type 0 shows the phone number and 1 the WeChat nickname; any other type leaves
            // loginAccountView unchanged.
            switch (AppUtils.getLoginType(requireContext())) {
                case 0: // 手机号
                    this.loginAccountView.setText(getString(R.string.smartapp_jdd_style_vip_center_phone_number, AppUtils.getPhoneNumber(requireContext())));
                    break;
                case 1: // 微信
                    this.loginAccountView.setText(getString(R.string.smartapp_jdd_style_vip_center_wechat_nickname, AppUtils.getWeChatNickname(requireContext())));
                    break;
            }
        } else {
            this.loginAccountView.setText(R.string.smartapp_jdd_style_vip_center_phone_number_empty);
        }

        if (AppUtils.isVip(requireContext())) {
            this.vipDateView.setVisibility(View.VISIBLE);
            if (AppUtils.isLifetimeVip(requireContext())) {
                this.vipDateView.setText(R.string.smartapp_jdd_style_vip_center_lifetime_vip);
            } else {
                // Formats the stored key_expire_time in milliseconds as yyyy/MM/dd in the default
                // locale; a missing value falls back to 0.
                this.vipDateView.setText(getString(R.string.smartapp_jdd_style_vip_center_vip_date,
                        new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                                .format(new Date(AppUtils.getLongPref(requireContext(), "key_expire_time", 0L)))));
            }

            this.contactUsView.setVisibility(View.VISIBLE);
        } else {
            this.vipDateView.setVisibility(View.GONE);
            this.contactUsView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = requireContext();

        // 加载Vip配置
        try {
            // Prefers the stored vip_config, then the bundled vip_config.json asset, and otherwise
            // passes null to parse. Any exception is swallowed, so the screen still builds with
            // whatever productList holds.
            productList.parse(ConfigStore.hasConfig(context, "vip_config") ? ConfigStore.getConfig(context, "vip_config")
                    : AssetReader.exists(context, "vip_config.json") ? AssetReader.readAsset(context, "vip_config.json") : null);
        } catch (Exception e) {
            // 忽略配置读取错误
        }
        payTypeList.load(context);
        // The receiver is registered only when WeChat pay is supported, which matches the null
        // check in onDestroyView.
        if (payTypeList.supportWechatPay) {
            payStatusReceiver = new PayStatusReceiver(this);
            LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(payStatusReceiver, new IntentFilter("com.draveto.module.smartapp.ACTION_WECHAT_PAY_STATUS_CHANGED"));
        }

        // The adapter must exist before its items are assigned below.
        this.vipListAdapter = new VipListAdapter(new VipListItemCallback(this));
        RecyclerView vipList = view.findViewById(R.id.vip_list);
        vipList.setLayoutManager(new VipListLayoutManager(requireContext()));
        vipList.setAdapter(this.vipListAdapter);

        this.avatarView = view.findViewById(R.id.avatar);
        this.loginAccountView = view.findViewById(R.id.login_account);
        this.vipDateView = view.findViewById(R.id.vip_date);
        this.contactUsView = view.findViewById(R.id.contact_us);
        this.descriptionView = view.findViewById(R.id.description);

        this.contactUsView.setOnClickListener(new OpenFaqClickListener(this));
        view.findViewById(R.id.avatar).setOnClickListener(new OpenVipClick(this));
        view.findViewById(R.id.vip_contract).setOnClickListener(new ActivityClickListener(this));
        view.findViewById(R.id.btn_pay).setOnClickListener(new PayFragmentRefreshListener(this));

        // Assigns the same list object, not a copy, so the adapter shows the plans parsed above.
        vipListAdapter.items = productList.vips;
        vipListAdapter.notifyDataSetChanged();
        // 显示选中套餐的说明
        for (VipItem vipItem : productList.vips) {
            // Shows the description of the first selected plan; with none selected,
            // descriptionView is left unchanged.
            if (vipItem.selected) {
                this.descriptionView.setText(vipItem.description);
                break;
            }
        }
        // When WeChat pay is supported it becomes the default, and the pay type selector is shown
        // with PayTypeCheckListener attached.
        if (payTypeList.supportWechatPay) {
            payType = 0;

            RadioGroup payTypes = view.findViewById(R.id.pay_type);
            payTypes.setVisibility(View.VISIBLE);
            payTypes.setOnCheckedChangeListener(new PayTypeCheckListener(this));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This is null when WeChat pay was unsupported, because then nothing was registered.
        if (this.payStatusReceiver != null) {
            LocalBroadcastManager.getInstance(requireContext())
                    .unregisterReceiver(this.payStatusReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the login launched by startPurchase.
        handleResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logged-out users get the header filled at once. For logged-in users, a loading dialog is
        // shown while refreshUserInfo runs with VipPaymentCallback, which receives the dialog.
        if (!AppUtils.isLoggedIn(requireContext())) {
            refreshVipInfo();
        } else {
            LoadingDialog loadingDialog = new LoadingDialog();
            loadingDialog.show(getChildFragmentManager(), "DefaultStyleLoadingDialog");
            AppUtils.refreshUserInfo(requireActivity(), new VipPaymentCallback(this, loadingDialog));
        }
    }

    public static final int initFlag = 0;

    public interface PayResultCallback {
        void onPayResult(boolean success, String message);
    }
}
