/*
 * Works out VIP membership from the logged-in user's pay history and a pay configuration stored as
 * JSON. getPurchaseRecords turns each history entry into a start time and a millisecond duration
 * using day counts from PayConfig. mergeRanges sorts those records and chains them into disjoint
 * time ranges, which isVip and getLatestExpireTime then read. isVip takes the current time from a
 * stored timestamp plus elapsed realtime since it was stored, not from the wall clock.
 */
package app.media;

import app.data.DataStore;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.base.UserInfoManager;

import com.dalreno.shouzhang.data.model.PayConfig;
import com.dalreno.shouzhang.data.model.PayConfigClient;
import com.dalreno.shouzhang.data.model.PayHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MembershipUtils {
    public static final String TAG = "z";

    /**
     * Inclusive interval in milliseconds; endTs grows as overlapping purchases are folded in.
     */
    public static class TimeRange {
        public long startTs;
        public long endTs;
    }

    public static class PurchaseRecord {
        public long durationMs;
        public long buyTs;
    }

    /**
     * 获得最近一次会员过期的时间，时间戳
     */
    public static long getLatestExpireTime() {
        List<PurchaseRecord> purchaseList = getPurchaseRecords();
        List<TimeRange> timeRanges = mergeRanges(purchaseList);
        // No usable purchases gives 0.
        if (timeRanges.size() == 0) {
            return 0;
        }
        // Ranges come out disjoint and in start order, so the last one holds the latest end.
        return timeRanges.get(timeRanges.size() - 1).endTs;
    }

    /**
     * 判断当前用户是否有会员
     */
    public static boolean isVip() {
        if (!UserInfoManager.getUserInfo().isLogin()) {
            b.c.a.b.j.g(4, TAG, "未登录，不是会员");
            return false;
        }
        List<PurchaseRecord> purchaseList = getPurchaseRecords();
        long date = DataStore.getInstance().prefs
                .getLong("KEY_NOW_TS", -1);
        long ms = DataStore.getInstance().prefs
                .getLong("KEY_REAL_TIME", -1);
        // Stored time plus realtime elapsed since it was stored: 1,000,000 saved at realtime 5,000
        // and read at 65,000 gives 1,060,000. With neither key present, both default to -1 and the
        // result is just elapsedRealtime.
        long currents = date + SystemClock.elapsedRealtime() - ms;
        b.c.a.b.j.g(4, TAG, DataStore.getGson().toJson(purchaseList), "当前时间：" + currents);
        boolean isVip = false;
        for (TimeRange range : mergeRanges(purchaseList)) {
            if (currents >= range.startTs && currents <= range.endTs) {
                isVip = true;
                break;
            }
        }
        b.c.a.b.j.g(4, TAG, isVip ? "是会员" : "不是会员");
        return isVip;
    }

    @NonNull
    public static List<PurchaseRecord> getPurchaseRecords() {
        List<PurchaseRecord> ret = new ArrayList<>();
        String cfgClientJson = DataStore.getInstance().prefs
                .getString("KEY_PAY_CONFIG_CLIENT_JSON_2", "");
        PayConfigClient payConfigClient = null;
        if (!TextUtils.isEmpty(cfgClientJson)) {
            payConfigClient = DataStore.getGson().fromJson(cfgClientJson,
                    PayConfigClient.class);
        }
        if (payConfigClient == null) {
            b.c.a.b.j.g(android.util.Log.INFO, TAG, "支付配置异常", cfgClientJson);
            return ret;
        }
        b.c.a.b.j.g(android.util.Log.DEBUG, TAG, cfgClientJson);
        PayConfig payConfig = new PayConfig(payConfigClient);
        List<PayHistory> historys = UserInfoManager.getUserInfo().getPayHistoryList();
        for (PayHistory his : historys) {
            PurchaseRecord record = new PurchaseRecord();
            record.buyTs = his.getBuyTs();
            String rechargeType = his.getRechargeType();
            int day = payConfig.getDays(rechargeType);
            if (day == 0) {
                b.c.a.b.j.g(android.util.Log.INFO, TAG, "无法找到对应支付类型的天数",
                        rechargeType, cfgClientJson);
                continue;
            }
            // The 1000L factor keeps the product in long: 365 days is 31,536,000,000 ms, beyond
            // the int range.
            record.durationMs = 1000L * day * 24 * 60 * 60;
            ret.add(record);
        }
        return ret;
    }

    @NonNull
    public static List<TimeRange> mergeRanges(@NonNull List<PurchaseRecord> records) {
        // 按照每个时间段的开始时间递增排列
        Collections.sort(records, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                PurchaseRecord r1 = (PurchaseRecord) o1;
                PurchaseRecord r2 = (PurchaseRecord) o2;
                return Long.compare(r1.buyTs, r2.buyTs);
            }
        });
        List<TimeRange> ranges = new ArrayList<>();
        for (PurchaseRecord r : records) {
            boolean combined = false;
            // 遍历列表查找是否可以加入已有的列表
            for (TimeRange range : ranges) {
                if (r.buyTs >= range.startTs && r.buyTs <= range.endTs) {
                    range.endTs += r.durationMs;
                    combined = true;
                    break;
                }
            }
            // 如果没有找到合适的区间，就创建一个新的区间
            if (!combined) {
                TimeRange newRange = new TimeRange();
                newRange.startTs = r.buyTs;
                newRange.endTs = r.buyTs + r.durationMs;
                ranges.add(newRange);
            }
        }
        return ranges;
    }
}
