/*
 * Describes a straight-line style read from the color, dotted and preview keys: a color string,
 * whether the line is dotted, and a preview reference. dotted is a primitive, so when the key is
 * absent it stays false.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class StraightLineInfo {

    @SerializedName("color")
    private String color;
    @SerializedName("dotted")
    private boolean dotted;
    @SerializedName("preview")
    private String preview;

    public String getColor() {
        return color;
    }

    public String getPreview() {
        return preview;
    }

    public boolean isDotted() {
        return dotted;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDotted(boolean dotted) {
        this.dotted = dotted;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }
}
