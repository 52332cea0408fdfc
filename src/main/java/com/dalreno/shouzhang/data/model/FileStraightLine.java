package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

/**
 * Reads "line_list" like FileLine, but its items are StraightLineInfo.
 */
public class FileStraightLine{

    @b_2("line_list")
    private List<StraightLineInfo> lineInfo;

    public List<StraightLineInfo> getLineList() {
        return lineInfo;
    }

    public void setLineList(List<StraightLineInfo> lineList){
        this.lineInfo = lineList;
    }
}
