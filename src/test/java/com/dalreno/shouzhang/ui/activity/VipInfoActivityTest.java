/*
 * Opens the VIP page for a signed-up user and buys plans through the Alipay and WeChat Pay SDK
 * classes, whose outcome each test sets. In each test the first attempt does not count as paid.
 * The repeat after setting a success result does: the validity line turns to "VIP 有效期至" and the
 * plan appears in the pay history.
 */
package com.dalreno.shouzhang.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.accounts.dialog.VipPayDialog;
import app.media.MembershipUtils;

import com.dalreno.shouzhang.AppRun;
import com.dalreno.shouzhang.R;
import com.dalreno.shouzhang.wxapi.WXPayEntryActivity;

/** The old stack's VIP page, from the user home: the plans, buying one by Alipay or WeChat Pay, the pay history. */
public class VipInfoActivityTest extends AppRun {

    private VipInfoActivity openFromUserHome() {
        signUp("13800000021", "secret");
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.user).performClick();
        UserInfoActivity home = start(UserInfoActivity.class, nextStarted());
        home.findViewById(R.id.vip_info).performClick();
        return start(VipInfoActivity.class, nextStarted());
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** Chooses the plan in the given row and pays with the given method's row. */
    private VipPayDialog pay(VipInfoActivity vip, int row, int method) {
        vip.vipList.getChildAt(row).performClick();
        vip.findViewById(R.id.btn_pay).performClick();
        settle();
        VipPayDialog dialog = (VipPayDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(method).performClick();
        dialog.findViewById(R.id.go_pay).performClick();
        settle();
        return dialog;
    }

    @Test
    public void alipayLeavesTheUserUnpaidUntilAlipayReportsThePaymentThenThePlanShowsInTheHistory() {
        VipInfoActivity vip = openFromUserHome();
        assertEquals(4, vip.vipList.getChildCount());
        // Row 1 is the plan the Alipay test buys, which the history later lists as 季度会员 at 30元.
        assertTrue(text((TextView) vip.vipList.getChildAt(1)).startsWith("季度会员  "));
        assertEquals("尚未开通会员", text(vip.vipDate));

        pay(vip, 1, R.id.ali_layout);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("尚未开通会员", text(vip.vipDate));
        assertFalse(MembershipUtils.isVip());

        // From here the Alipay class reports "9000", and with that the same payment succeeds.
        PayTask.setTestResult("9000");
        settle();
        pay(vip, 1, R.id.ali_layout);
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(vip.vipDate).startsWith("VIP 有效期至"));

        vip.findViewById(R.id.pay_history).performClick();
        PayHistoryActivity history = start(PayHistoryActivity.class, nextStarted());
        RecyclerView list = history.findViewById(R.id.recycler_view);
        // There is only one entry: the first, unfinished Alipay attempt is not in the history.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("季度会员", text(list.getChildAt(0).findViewById(R.id.name)));
        assertEquals("30元", text(list.getChildAt(0).findViewById(R.id.price)));
    }

    @Test
    public void weChatPayCountsOnceWeChatReportsThePayment() {
        VipInfoActivity vip = openFromUserHome();
        pay(vip, 0, R.id.wx_layout);
        // WeChat's answer arrives through WXPayEntryActivity, started by hand from the intent the
        // payment produced. Before the test sets error code 0, that answer leaves the date unset.
        start(WXPayEntryActivity.class, nextStarted());
        assertEquals("尚未开通会员", text(vip.vipDate));

        WXAPIFactory.setTestPayErrCode(0);
        settle();
        pay(vip, 0, R.id.wx_layout);
        start(WXPayEntryActivity.class, nextStarted());
        assertEquals("会员开通成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(vip.vipDate).startsWith("VIP 有效期至"));
    }
}
