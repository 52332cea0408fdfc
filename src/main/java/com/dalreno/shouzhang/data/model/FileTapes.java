/*
 * Gson wrapper that reads the "tapes_list" array into TapesInfo entries; a missing key leaves the
 * list null.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileTapes{

    @SerializedName("tapes_list")
    private List<TapesInfo> tapesInfo;

    public List<TapesInfo> getTapesList() {
        return tapesInfo;
    }

    public void setTapesList(List<TapesInfo> tapesList){
        this.tapesInfo = tapesList;
    }
}
