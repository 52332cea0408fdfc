/*
 * Gson model of the payment history reply: the server's current timestamp plus a list of
 * PayHistoryItem records, which is null when the key is absent.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayHistoryResponse extends BaseResponse {

    /**
     * 当前时间戳
     */
    @SerializedName(value = "now_ts")
    public long nowTs;

    @SerializedName(value = "pay_history")
    public List<PayHistoryItem> payHistory;

}
