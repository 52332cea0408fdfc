/*
 * Gson wrapper whose single field takes the "bg_list" array as BgInfo entries; a missing key
 * leaves it null.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileBg{
    @SerializedName("bg_list")
    private List<BgInfo> bgList;

    public List<BgInfo> getBgList() {
        return bgList;
    }

    public void setBgList(List<BgInfo> bgList) {
        this.bgList = bgList;
    }
}
