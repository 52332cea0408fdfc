package com.tencent.mm.opensdk.modelbase;

/** Stand-in for WeChat's response base type. */
public abstract class BaseResp {
    /**
     * WeChat's ErrCode also has other codes, such as ERR_AUTH_DENIED.
     */
    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
