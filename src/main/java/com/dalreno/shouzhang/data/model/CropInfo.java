package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * Fields are filled by name from the JSON keys given in the annotations. free is a Boolean, so a
 * missing key leaves it null.
 */
public class CropInfo {

    @b_2("free")
    private Boolean free;

    @b_2("img")
    private String img;

    @b_2("path")
    private String path;

    @b_2("preview")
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
