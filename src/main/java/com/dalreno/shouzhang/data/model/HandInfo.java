package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

/**
 * free is a primitive, so a missing key reads as false.
 */
public class HandInfo {

    @b_2("files")
    private List<String> files;

    @b_2("free")
    private boolean free;

    @b_2("preview")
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
