/*
 * Reads the same "line_list" key as FileLine but into StraightLineInfo entries, so the caller's
 * choice of class decides which element type that key is read as.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileStraightLine{

    @SerializedName("line_list")
    private List<StraightLineInfo> lineInfo;

    public List<StraightLineInfo> getLineList() {
        return lineInfo;
    }

    public void setLineList(List<StraightLineInfo> lineList){
        this.lineInfo = lineList;
    }
}
