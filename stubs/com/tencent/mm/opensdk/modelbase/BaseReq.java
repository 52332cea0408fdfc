package com.tencent.mm.opensdk.modelbase;

/** Stand-in for WeChat's request base type. */
public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();

    public abstract boolean checkArgs();
}
