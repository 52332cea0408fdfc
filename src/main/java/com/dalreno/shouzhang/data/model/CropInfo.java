/*
 * Gson model for one crop entry that maps the keys "free", "img", "path" and "preview" onto fields
 * with plain getters and setters.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class CropInfo {

    /**
     * Boxed Boolean, so an entry without "free" reads back as null rather than false.
     */
    @SerializedName("free")
    private Boolean free;

    @SerializedName("img")
    private String img;

    @SerializedName("path")
    private String path;

    @SerializedName("preview")
    private String preview;

    public Boolean getFree(){
        return free;
    }

    public String getImg() {
        return img;
    }

    public String getPath() {
        return path;
    }

    public String getPreview() {
        return preview;
    }

    public void setFree(Boolean free) {
        this.free = free;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
