/*
 * Gson model for one hand entry: a list of file names, a preview and a free flag.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HandInfo {

    @SerializedName("files")
    private List<String> files;

    /**
     * A primitive boolean, so an entry without "free" reads as false, unlike the boxed flags in
     * CropInfo and FileCover.Cover.
     */
    @SerializedName("free")
    private boolean free;

    @SerializedName("preview")
    private String preview;

    public List<String> getFiles() {
        return files;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isFree(){
        return free;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

}
