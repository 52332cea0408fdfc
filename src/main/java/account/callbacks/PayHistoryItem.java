/*
 * Gson model of one purchase record, holding the days bought and the purchase timestamp, both 0
 * when absent.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class PayHistoryItem {

    @SerializedName(value = "recharge_days")
    public int rechargeDays;

    @SerializedName(value = "buy_ts")
    public long buyTs;

}
