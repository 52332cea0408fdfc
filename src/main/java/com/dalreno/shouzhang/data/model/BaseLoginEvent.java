/*
 * Base login event holding one int type that is set once in the constructor; the constants define
 * six types numbered from 0 to 5.
 */
package com.dalreno.shouzhang.data.model;

public class BaseLoginEvent {

    /**
     * 默认
     */
    public static final int LOGIN_EVENT_TYPE_DEFAULT = 0x0000;
    public static final int LOGIN_EVENT_TYPE_TIPS = 0x0001;
    public static final int LOGIN_EVENT_TYPE_LOGOUT = 0x0002;
    /**
     * 同步
     */
    public static final int LOGIN_EVENT_TYPE_SYNC = 0x0003;

    /**
     * 开通VIP
     */
    public static final int LOGIN_EVENT_TYPE_VIP = 0x0004;

    /**
     * 账户中心
     */
    public static final int LOGIN_EVENT_TYPE_CENTER = 0x0005;

    /**
     * Stored without any check, so any int is accepted, not only the constants.
     */
    private int type;

    public BaseLoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
