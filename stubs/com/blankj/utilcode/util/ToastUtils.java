package com.blankj.utilcode.util;

import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the utility library's toast helper, with only the members the code uses: the default
 * style a (c background colour, d text colour; null leaves Android's) and a(text), a short toast shown
 * on the main thread from any thread.
 */
public final class ToastUtils {
    public static final ToastUtils a = new ToastUtils();
    /** Background colour. */
    public Integer c;
    /** Text colour. */
    public Integer d;

    public static void a(final CharSequence text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> a(text));
            return;
        }
        Toast toast = Toast.makeText(b.c.a.b.i.h(), text, Toast.LENGTH_SHORT);
        View view = toast.getView();
        if (view != null) {
            if (a.c != null && view.getBackground() != null) {
                view.getBackground().setColorFilter(a.c, PorterDuff.Mode.SRC_IN);
            }
            TextView message = view.findViewById(android.R.id.message);
            if (a.d != null && message != null) {
                message.setTextColor(a.d);
            }
        }
        toast.show();
    }
}
