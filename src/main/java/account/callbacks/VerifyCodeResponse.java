/*
 * Gson model of the SMS code reply, which adds the verify_code string and the server's current
 * timestamp to the shared status fields.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeResponse extends BaseResponse {

    @SerializedName("verify_code")
    public String verifyCode;

    @SerializedName(value = "now_ts")
    public long nowTs;

}
