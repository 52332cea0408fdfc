/*
 * Holds the dialog_confirm layout's root, its message view and its two button views. They are
 * looked up once at inflation, so callers can fill and wire them without their own lookups.
 */
package com.dalreno.shouzhang.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dalreno.shouzhang.R;

/**
 * The view binding of layout dialog_confirm, as the build tools generate one: its root and its
 * views by id.
 */
public final class DialogConfirmBinding {
    private final View rootView;
    public final TextView content;
    public final TextView btnLeft;
    public final TextView btnRight;

    private DialogConfirmBinding(View rootView) {
        this.rootView = rootView;
        content = rootView.findViewById(R.id.content);
        btnLeft = rootView.findViewById(R.id.btn_left);
        btnRight = rootView.findViewById(R.id.btn_right);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogConfirmBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are not applied until the caller
        // attaches the root, for example as a dialog's content.
        return new DialogConfirmBinding(inflater.inflate(R.layout.dialog_confirm, null, false));
    }
}
