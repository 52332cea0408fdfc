/*
 * Holds one sticker path and its VIP flag. StickerInfo fills these with paths in dir/name form.
 */
package com.dalreno.shouzhang.data.model;

public class StickerItem {
    private String sticker;
    private boolean isVip;

    public String getSticker() {
        return sticker;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setSticker(String sticker) {
        this.sticker = sticker;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
