/*
 * Describes one tape set read from the free, preview and files keys: whether it is free, a preview
 * reference and the list of its files. files stays null when absent, and free defaults to false
 * because it is a primitive.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TapesInfo {

    @SerializedName("free")
    private boolean free;
    @SerializedName("preview")
    private String preview;
    @SerializedName("files")
    private List<String> files;

    public List<String> getFiles() {
        return files;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isFree() {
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
