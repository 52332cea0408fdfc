/*
 * Gson model for one line entry with a color and a preview, both kept as raw strings.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

public class LineInfo {

    /**
     * The color text is stored as given; this class never parses it.
     */
    @SerializedName("color")
    private String color;

    @SerializedName("preview")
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
