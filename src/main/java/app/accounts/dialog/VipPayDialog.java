/*
 * Non-cancellable payment dialog for a VIP purchase. It shows the amount, lets the user pick one
 * of two payment methods through rows and radio buttons, and on pay posts a recharge request to
 * one of two endpoints chosen by payType. The callback must be a VipInfoActivity.PayCallback. Its
 * this$0 activity supplies analytics, the pay config, the package name and the activity that hosts
 * the loading dialog.
 */
package app.accounts.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import app.base.AppConstants;
import app.media.MediaUtils;
import app.net.HttpClient;
import app.ui.callback.AlipayCallback;
import app.ui.callback.WxPayCallback;

import app.util.StringUtils;

import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity;
import com.dalreno.shouzhang.ui.activity.VipInfoActivity.PayCallback;

import java.util.HashMap;
import java.util.Objects;
import java.util.TimeZone;

public class VipPayDialog extends Dialog implements View.OnClickListener {

    public VipPayCallback callback;
    /**
     * Read only when pay is pressed: 1 selects the first endpoint, and any other value, including
     * the initial 0, selects the second.
     */
    public int payType;
    public double price;
    public RadioButton wechatRadio;
    public RadioButton aliRadio;
    public TextView payButton;
    public TextView closeButton;

    public interface VipPayCallback {

    }

    public VipPayDialog(Context context, double money, VipPayCallback callback) {
        super(context, R.style.BaseDialog2);
        this.setContentView(R.layout.dialog_pay);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.callback = callback;
        price = money;
        payButton = findViewById(R.id.go_pay);
        payButton.setOnClickListener(VipPayDialog.this);
        closeButton = findViewById(R.id.dialog_close);
        closeButton.setOnClickListener(VipPayDialog.this);

        TextView priceDesc = findViewById(R.id.price_desc);
        // The amount is appended with Java's double formatting, so a price of 30 shows as 30.0.
        StringBuilder desc = StringUtils.newBuilder("支付金额：").append(money).append("元");
        priceDesc.setText(desc.toString());

        wechatRadio = findViewById(R.id.wx);
        aliRadio = findViewById(R.id.ali);
        findViewById(R.id.wx_layout).setOnClickListener(VipPayDialog.this);
        findViewById(R.id.ali_layout).setOnClickListener(VipPayDialog.this);
        wechatRadio.setOnCheckedChangeListener(new RadioZeroListener(this));
        aliRadio.setOnCheckedChangeListener(new RadioOneListener(this));
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        // A row click acts like a radio group: both radios are cleared, then the tapped one is
        // checked. This path returns before the double-click guard, so quick taps on rows are
        // never dropped.
        if (id == R.id.ali_layout || id == R.id.wx_layout) {
            int rId = v.getId();
            wechatRadio.setChecked(false);
            aliRadio.setChecked(false);
            RadioButton radioButton;
            if (rId == R.id.wx_layout) {
                radioButton = wechatRadio;
            } else if (rId == R.id.ali_layout) {
                radioButton = aliRadio;
            } else {
                return;
            }
            radioButton.setChecked(true);
            return;
        }
        // Only the close and pay buttons pass through this repeat-tap guard.
        if (MediaUtils.isDoubleClick()) {
            return;
        }
        int id1 = v.getId();
        if (id1 == R.id.dialog_close) {
            ((PayCallback) callback).this$0.analytics.onEvent("um_event_cancel_verify_pay_count");
            dismiss();
        } else if (id1 == R.id.go_pay) {
            VipPayCallback vipPayCallback = callback;
            int type = payType;
            PayCallback payCallback = (PayCallback) vipPayCallback;
            payCallback.this$0.analytics.onEvent("um_event_click_submitPay_count");
            // Built from the app name followed by the pay config's name for val$a in parentheses;
            // for example, an app name "Notes" with config name "Monthly" gives "Notes(Monthly)".
            String rechargeName = payCallback.this$0.getString(R.string.app_name) + "("
                    + payCallback.this$0.payConfig.getName(payCallback.val$a) + ")";
            HashMap<String, String> params = new HashMap<>();
            params.put("package_name", payCallback.this$0.getPackageName());
            params.put("recharge_type", payCallback.val$a);
            params.put("recharge_name", rechargeName);
            // Each pay click creates and shows a new LoadingDialog and hands it to the request
            // callback. This dialog itself stays open.
            LoadingDialog loadingDialog = new LoadingDialog(payCallback.this$0.activity);
            loadingDialog.show();
            VipInfoActivity activity = payCallback.this$0;
            if (type == 1) {
                Objects.requireNonNull(activity);
                HttpClient client = HttpClient.SingletonHolder.instance;
                TimeZone timeZone = AppConstants.timeZone;
                client.enqueuePost("https://api.billing.example/api/pay/choose_recharge_type/", params,
                        new AlipayCallback(activity, loadingDialog));
            } else {
                Objects.requireNonNull(activity);
                HttpClient client = HttpClient.SingletonHolder.instance;
                TimeZone timeZone = AppConstants.timeZone;
                client.enqueuePost("https://api.billing.example/api/pay/wechat_choose_recharge_type/", params,
                        new WxPayCallback(activity, loadingDialog));
            }
        }
    }
}
