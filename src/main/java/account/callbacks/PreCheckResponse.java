/*
 * Gson model of the pre-check reply: register and pass arrive as ints that stay 0 when absent,
 * alongside the server's current timestamp.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class PreCheckResponse extends BaseResponse {
    @SerializedName(value = "register")
    public int registered;

    @SerializedName(value = "pass")
    public int passed;

    /**
     * 当前时间戳
     */
    @SerializedName(value = "now_ts")
    public long nowTs;
}
