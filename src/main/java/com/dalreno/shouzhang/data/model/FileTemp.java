package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

/**
 * Wraps the "temp_list" array. The list is null when the key is absent.
 */
public class FileTemp{

    @b_2("temp_list")
    private List<TempInfo> tempInfo;

    public List<TempInfo> getTempList() {
        return tempInfo;
    }

    public void setTempList(List<TempInfo> tempInfo){
        this.tempInfo = tempInfo;
    }
}
