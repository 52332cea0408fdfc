/*
 * Gson model of the WeChat login reply; LoginCallback stores its userId, deviceUuid, nickname,
 * headImgUrl and createTs.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class WechatLoginResponse extends BaseResponse {

    @SerializedName(value = "user_id")
    public long userId;

    /**
     * Unlike LoginResponse, the nickname here comes from the wechat_nickname key.
     */
    @SerializedName(value = "wechat_nickname")
    public String nickname;

    @SerializedName(value = "head_img_url")
    public String headImgUrl;

    @SerializedName(value = "phone_num")
    public String phoneNum;

    @SerializedName(value = "device_uuid")
    public String deviceUuid;

    @SerializedName(value = "now_ts")
    public long nowTs;

    @SerializedName(value = "create_ts")
    public long createTs;

}
