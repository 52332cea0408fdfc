package com.dalreno.shouzhang.data.model;

import b.j.c.u.b_2;

import java.util.List;

/**
 * Wraps the "crop_list" array of crop/crop.json. The list is null when the key is absent.
 */
public class FileCrop {
    @b_2("crop_list")
    private List<CropInfo> cropList;

    public List<CropInfo> getCropList() {
        return cropList;
    }
}
