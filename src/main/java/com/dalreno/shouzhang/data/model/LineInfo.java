package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

/**
 * color is kept as a string, exactly as given in the JSON.
 */
public class LineInfo {

    @b_2("color")
    private String color;

    @b_2("preview")
    private String preview;

    public String getColor() {
        return color;
    }

    public String getPreview() {
        return preview;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
