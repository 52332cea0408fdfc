package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

/**
 * Wraps the "hand_list" array. The list is null when the key is absent.
 */
public class FileHand {

    @b_2("hand_list")
    private List<HandInfo> handInfo;

    public List<HandInfo> getHandList() {
        return handInfo;
    }

    public void setHandList(List<HandInfo> handInfo){
        this.handInfo = handInfo;
    }

}
