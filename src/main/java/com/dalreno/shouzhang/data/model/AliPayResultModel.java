/*
 * Gson model for memo and resultStatus. Its keys match those that AliPayResult.toString writes, so
 * parsing that output fills both fields, and a missing key leaves its field null.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class AliPayResultModel {
    @SerializedName("memo")
    private String memo;
    @SerializedName("resultStatus")
    private String resultStatus;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }
}
