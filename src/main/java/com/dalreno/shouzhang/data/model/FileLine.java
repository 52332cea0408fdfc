/*
 * Gson wrapper that reads the "line_list" array into LineInfo entries, each holding a color and a
 * preview.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileLine{
    @SerializedName("line_list")
    private List<LineInfo> lineInfo;

    public List<LineInfo> getLineList(){
        return lineInfo;
    }

    public void setLineList(List<LineInfo> lineInfo){
        this.lineInfo = lineInfo;
    }
}
