/*
 * Holds one page's position and bitmap plus a cover flag. The two-argument constructor leaves the
 * flag false, and setters can change every field later.
 */
package com.dalreno.shouzhang.data.model;

import android.graphics.Bitmap;

public class AccountPage {
    private int position;
    /**
     * Stored by reference as passed in; nothing in this class copies or recycles it.
     */
    private Bitmap bitmap;
    private boolean isCover;

    public AccountPage(int position, Bitmap bitmap) {
        this.position = position;
        this.bitmap = bitmap;
    }

    public AccountPage(int position, Bitmap bitmap, boolean isCover) {
        this.position = position;
        this.bitmap = bitmap;
        this.isCover = isCover;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public boolean isCover() {
        return isCover;
    }

    public void setCover(boolean cover) {
        isCover = cover;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
