/*
 * Gson model for the crop list file, exposing its entries as parsed.
 */
package com.dalreno.shouzhang.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "crop_list" array of crop/crop.json. The list is null when the key is absent.
 */
public class FileCrop {
    @SerializedName("crop_list")
    private List<CropInfo> cropList;

    /**
     * Returns the parsed list itself, so callers share it.
     */
    public List<CropInfo> getCropList() {
        return cropList;
    }
}
