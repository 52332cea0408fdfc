/*
 * Shared base of the reply models: Gson fills status_code and desc, and isSuccess accepts only
 * status 200.
 */
package account.callbacks;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("status_code")
    public int statusCode;

    @SerializedName("desc")
    public String desc;

    /**
     * A reply without status_code leaves the field at 0, which fails this check.
     */
    public boolean isSuccess() {
        return statusCode == 200;
    }

}
