/*
 * Holds the current user's session state and stores it as JSON in DataStore's preferences under
 * KEY_USER_INFO_RT. It is filled from a LoginResult or a UserInfoResult, restored with load4sp,
 * written with save2sp and emptied with clear. The string and list setters and getters replace
 * null with empty values.
 */
package com.dalreno.shouzhang.data.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.data.DataStore;

import java.util.ArrayList;
import java.util.List;

public class UserInfoRT {
    private boolean isAnonymousUser = true;
    private boolean isLogin = false;
    private long userId = 0L;
    private String phoneNum = "";
    private String wxNickname = "";
    private String headImgUrl = "";
    private long createTs = 0L;
    private List<PayHistory> payHistoryList = new ArrayList<>();

    public UserInfoRT() {
    }

    /**
     * Converts the creation time from seconds to milliseconds, e.g. 90 becomes 90000. getCreateTs
     * must return non-null because intValue() is called on it.
     */
    public UserInfoRT(LoginResult r) {
        isAnonymousUser = false;
        isLogin = true;
        this.userId = r.getUserId();
        setPhoneNum(r.getPhoneNum());
        this.createTs = 1000L * r.getCreateTs().intValue();
        setPayHistoryList(r.getPayHistory());
        setWxNickname(r.getWxNickname());
        setHeadImgUrl(r.getHeadImgUrl());
    }

    /**
     * Same mapping as the LoginResult constructor but reads from the nested user info. getUserInfo
     * and its creation time must both be non-null.
     */
    public UserInfoRT(UserInfoResult r) {
        isAnonymousUser = false;
        isLogin = true;
        this.userId = r.getUserInfo().getUserId();
        setPhoneNum(r.getUserInfo().getPhoneNum());
        this.createTs = 1000L * (long) r.getUserInfo().getCreateTs();
        setPayHistoryList(r.getPayHistory());
        setWxNickname(r.getUserInfo().getWxNickname());
        setHeadImgUrl(r.getUserInfo().getHeadImgUrl());
    }

    /**
     * Leaves the current values untouched when nothing is stored. Otherwise it parses the stored
     * JSON into a temporary instance and copies it in through reset.
     */
    public void load4sp() {
        String key = "KEY_USER_INFO_RT";
        String v = DataStore.getInstance().preferences.getString(key, "");
        if (!TextUtils.isEmpty(v)) {
            reset(DataStore.getGson().fromJson(v, UserInfoRT.class));
        }
    }

    /**
     * Copies field by field so this object keeps its identity, and the setters turn null strings
     * or lists into empty values. isAnonymousUser is not copied.
     */
    private void reset(UserInfoRT r) {
        this.isLogin = r.isLogin;
        this.userId = r.userId;
        setPhoneNum(r.phoneNum);
        this.createTs = r.createTs;
        setPayHistoryList(r.payHistoryList);
        setWxNickname(r.wxNickname);
        setHeadImgUrl(r.headImgUrl);

    }

    /**
     * Copies the defaults from a fresh instance: logged out, id 0, empty strings and an empty
     * list.
     */
    public void clear() {
        reset(new UserInfoRT());
    }

    public long getCreateTs() {
        return createTs;
    }

    public String getHeadImgUrl() {
        if (headImgUrl == null) {
            headImgUrl = "";
        }
        return headImgUrl;
    }

    public List<PayHistory> getPayHistoryList() {
        if (payHistoryList == null) {
            payHistoryList = new ArrayList<>();
        }
        return payHistoryList;
    }

    public String getPhoneNum() {
        if (phoneNum == null) {
            phoneNum = "";
        }
        return phoneNum;
    }

    public long getUserId() {
        return userId;
    }

    public String getWxNickname() {
        if (wxNickname == null) {
            wxNickname = "";
        }
        return wxNickname;
    }

    public boolean isAnonymousUser() {
        return isAnonymousUser;
    }

    public boolean isLogin() {
        return isLogin;
    }

    /**
     * Serializes the whole object, the anonymous flag included, under the same key that load4sp
     * reads.
     */
    public void save2sp() {
        String key = "KEY_USER_INFO_RT";
        String v = DataStore.getGson().toJson(this);
        DataStore.putString(key, v);
    }

    public void setAnonymousUser(boolean anonymousUser) {
        isAnonymousUser = anonymousUser;
    }

    public void setCreateTs(long createTs) {
        this.createTs = createTs;
    }

    public void setHeadImgUrl(String headImgUrl) {
        this.headImgUrl = headImgUrl == null ? "" : headImgUrl;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public void setPayHistoryList(@Nullable List<PayHistory> payHistoryList) {
        this.payHistoryList = payHistoryList == null ? new ArrayList<>() : payHistoryList;
    }

    public void setPhoneNum(@Nullable String phoneNum) {
        this.phoneNum = phoneNum == null ? "" : phoneNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname == null ? "" : wxNickname;
    }
}
