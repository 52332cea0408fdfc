/*
 * Gson wrapper that reads the "hand_list" array into HandInfo entries; the list stays null if the
 * key is absent.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileHand {

    @SerializedName("hand_list")
    private List<HandInfo> handInfo;

    public List<HandInfo> getHandList() {
        return handInfo;
    }

    public void setHandList(List<HandInfo> handInfo){
        this.handInfo = handInfo;
    }

}
