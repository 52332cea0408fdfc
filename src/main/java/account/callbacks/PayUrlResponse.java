/*
 * Gson model of a recharge order reply; Gson fills the private pay_url field by reflection, and
 * getPayUrl exposes it read-only.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class PayUrlResponse extends BaseResponse {
    @SerializedName("pay_url")
    private String payUrl;

    public String getPayUrl() {
        return payUrl;
    }
}
