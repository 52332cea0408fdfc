/*
 * Gson model of one background: the head, head2, repeat and foot image strings, a preview string
 * and a free flag.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class BgInfo {
    /**
     * Each string maps to the JSON key in its annotation, and a missing key leaves it null.
     */
    @SerializedName("head")
    private String head;
    @SerializedName("head2")
    private String head2;
    @SerializedName("repeat")
    private String repeat;
    @SerializedName("foot")
    private String foot;
    /**
     * The preview is a separate string from the four parts and is not derived from them here.
     */
    @SerializedName("preview")
    private String preview;
    /**
     * A primitive, so a JSON entry without free reads as false, meaning not free.
     */
    @SerializedName("free")
    private boolean free;

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getHead2() {
        return head2;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public String getRepeat() {
        return repeat;
    }

    public void setRepeat(String repeat) {
        this.repeat = repeat;
    }

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getPreview() {
        return preview;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
