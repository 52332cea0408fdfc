/*
 * Gson model of the WeChat config reply, adding only the appid string.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class WechatConfigResponse extends BaseResponse {

    @SerializedName(value = "appid")
    public String appId;

}
