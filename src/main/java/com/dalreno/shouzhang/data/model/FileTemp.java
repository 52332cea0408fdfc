/*
 * Gson wrapper that reads the "temp_list" array into TempInfo entries; a missing key leaves the
 * list null.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileTemp{

    @SerializedName("temp_list")
    private List<TempInfo> tempInfo;

    public List<TempInfo> getTempList() {
        return tempInfo;
    }

    public void setTempList(List<TempInfo> tempInfo){
        this.tempInfo = tempInfo;
    }
}
