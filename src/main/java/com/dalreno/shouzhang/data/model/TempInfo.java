/*
 * Describes one template read from the data, cover, title, md5, size and free keys, with isVip
 * being the inverse of free.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class TempInfo {

    @SerializedName("data")
    private String data;
    @SerializedName("cover")
    private String cover;
    @SerializedName("title")
    private String title;
    @SerializedName("md5")
    private String md5;
    @SerializedName("size")
    private long size;
    /**
     * Boxed, so it is null when the key is absent.
     */
    @SerializedName("free")
    private Boolean free;

    public String getCover() {
        return cover;
    }

    public String getData() {
        return data;
    }

    public Boolean getFree() {
        return free;
    }

    public String getMd5() {
        return md5;
    }

    public long getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Negates the unboxed free value, so free true gives false and free false gives true. free
     * must be non-null, since unboxing null throws NullPointerException.
     */
    public boolean isVip() {
        return !free;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
