/*
 * Lays out a horizontal list in which each item is sized to one third of the list's visible width,
 * by overriding how layout params are created and checked.
 */
package com.draveto.module.smartapp.style.ixlaria.user.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VipListLayoutManager extends LinearLayoutManager {

    public VipListLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    // 每个条目占列表可见长度的三分之一
    public final int getItemSize() {
        // For example, a width of 1000 px gives round(333.33) = 333 per item; before the list is
        // measured the width is 0, so the size is 0.
        int total = getOrientation() == HORIZONTAL ? getWidth() : getHeight();
        return Math.round(total / 3f);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams lp = super.generateDefaultLayoutParams();
        int itemSize = getItemSize();
        if (getOrientation() == HORIZONTAL) {
            lp.width = itemSize;
        } else {
            lp.height = itemSize;
        }
        return lp;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(lp);
        int itemSize = getItemSize();
        if (getOrientation() == HORIZONTAL) {
            params.width = itemSize;
        } else {
            params.height = itemSize;
        }
        return params;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Params whose width no longer matches, such as after the list width changes, fail this
        // check, so RecyclerView rebuilds them through generateLayoutParams with the current size.
        return super.checkLayoutParams(lp) && lp.width == getItemSize();
    }


}
