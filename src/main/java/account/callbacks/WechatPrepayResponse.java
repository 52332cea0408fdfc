/*
 * Gson model of the WeChat prepay order, holding the parameters the server returns for starting
 * the payment.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class WechatPrepayResponse extends BaseResponse {

    @SerializedName(value = "appid")
    public String appId;

    @SerializedName(value = "partnerid")
    public String partnerId;

    @SerializedName(value = "prepayid")
    public String prepayId;

    /**
     * package is a Java keyword, so the JSON key is mapped onto packageValue.
     */
    @SerializedName(value = "package")
    public String packageValue;

    @SerializedName(value = "noncestr")
    public String nonceStr;

    /**
     * timestamp is a boxed Integer, so a missing value stays null rather than 0.
     */
    @SerializedName(value = "timestamp")
    public Integer timestamp;

    @SerializedName(value = "sign")
    public String sign;

}
