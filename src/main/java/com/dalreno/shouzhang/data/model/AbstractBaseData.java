/*
 * Base response model whose status_code and desc fields are filled by Gson. A status of exactly
 * 200 means success, and any other status can be shown to the user as a toast.
 */
package com.dalreno.shouzhang.data.model;

import android.text.TextUtils;

import b.c.a.b.i;
import app.data.DataStore;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.annotations.SerializedName;

public class AbstractBaseData {
    @SerializedName("status_code")
    public int statusCode;

    public String desc;

    public AbstractBaseData() {
        statusCode = 0;
        desc = "";
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isSuccessful() {
        return statusCode == 200;
    }

    /**
     * With autoError true, a failed status is shown as a toast before false is returned.
     */
    public boolean isSuccessful(boolean autoError) {
        boolean isSuccessful = statusCode == 200;
        if (autoError && !isSuccessful) {
            handleStatusCode();
        }
        return isSuccessful;
    }

    /**
     * Shows desc as a toast, or the DataStore message for statusCode when desc is null or empty.
     */
    public void handleStatusCode() {
        String error = desc;
        if (TextUtils.isEmpty(desc)) {
            error = DataStore.getErrorMessage(i.h(), statusCode);
        }
        ToastUtils.a(error);
    }

    /**
     * Picks the message in priority order: desc first, then the given error, then the DataStore
     * message. With desc empty, error null and status 500, the DataStore text for 500 is shown.
     */
    public void handleStatusCode(String error) {
        if (!TextUtils.isEmpty(desc)) {
            error = desc;
        }
        if (TextUtils.isEmpty(error)) {
            error = DataStore.getErrorMessage(i.h(), statusCode);
        }
        ToastUtils.a(error);
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
