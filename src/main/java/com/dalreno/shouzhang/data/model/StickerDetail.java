/*
 * Pairs a sticker file with whether it needs VIP access. A new instance has a null file and a
 * false VIP flag.
 */
package com.dalreno.shouzhang.data.model;

import java.io.File;

public class StickerDetail {
    private File stickerFile;
    private boolean isVip;

    public File getStickerFile() {
        return stickerFile;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setStickerFile(File stickerFile) {
        this.stickerFile = stickerFile;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
