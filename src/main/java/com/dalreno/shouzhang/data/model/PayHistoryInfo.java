/*
 * Holds a list of purchase records. Each record has a purchase timestamp and a recharge type, read
 * from the buy_ts and recharge_type JSON keys through Gson's SerializedName. The class is marked
 * deprecated, and the list stays null until it is set or filled in.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*
购买状态
 */
@Deprecated
public class PayHistoryInfo {
    private List<PayInfo> pay_history;

    public List<PayInfo> getPay_history() {
        return pay_history;
    }

    public void setPay_history(List<PayInfo> pay_history) {
        this.pay_history = pay_history;
    }

    public static class PayInfo {
        @SerializedName("buy_ts")
        public long buyTs;
        @SerializedName("recharge_type")
        public String rechargeType;

        public long getBuyTs() {
            return buyTs;
        }

        public String getRechargeType() {
            return rechargeType;
        }

        public void setBuyTs(long buyTs) {
            this.buyTs = buyTs;
        }

        public void setRechargeType(String rechargeType) {
            this.rechargeType = rechargeType;
        }
    }
}
