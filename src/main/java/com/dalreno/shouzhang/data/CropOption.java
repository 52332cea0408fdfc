/*
 * Wraps a CropInfo with list-item flags for selection, clear-button, shape and custom entries.
 * Only the CropInfo constructor sets the wrapped data; the other two leave it null. In that case
 * getImg and getPath need setCropInfo first, while getPreview and isVip fall back to an empty
 * string and false.
 */
package com.dalreno.shouzhang.data;

import android.text.TextUtils;

import com.dalreno.shouzhang.data.model.CropInfo;

public class CropOption {

    private CropInfo mCropInfo;
    private boolean isSelect;
    private boolean isClear;
    private boolean isShape;

    private boolean isCustom;

    public CropOption(CropInfo cropInfo) {
        mCropInfo = cropInfo;
        // A null or empty image marks the entry as a shape.
        isShape = TextUtils.isEmpty(mCropInfo.getImg());
        isClear = false;
    }

    /**
     * 添加清除按钮
     */
    public CropOption(boolean isShape) {
        this.isShape = isShape;
        isClear = true;
    }

    public CropOption(boolean isShape, boolean isCustom) {
        this.isShape = isShape;
        this.isCustom = isCustom;
        isClear = false;
    }

    public CropInfo getCropInfo() {
        return mCropInfo;
    }

    public void setCropInfo(CropInfo info) {
        mCropInfo = info;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Reports the clear flag, so it is true only for the clear-button constructor.
     */
    public boolean isDefault() {
        return isClear;
    }

    public String getImg() {
        return mCropInfo.getImg();
    }

    public boolean isShape() {
        return isShape;
    }

    public void setShape(boolean shape) {
        isShape = shape;
    }

    public String getPath() {
        return mCropInfo.getPath();
    }

    public String getPreview() {
        if (mCropInfo != null) {
            return mCropInfo.getPreview();
        }
        return "";
    }

    public boolean isVip() {
        if (mCropInfo != null) {
            // A CropInfo that is not free counts as VIP.
            return !mCropInfo.getFree();
        }
        return false;
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isClear() {
        return isClear;
    }
}
