package com.blankj.utilcode.util;

import android.app.Activity;
import android.os.Bundle;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the utility library's see-through helper activity, with only the members the code
 * uses: it runs the delegate passed in extra "extra_delegate" (for example a permission request)
 * and hands it Android's answers.
 */
public class UtilsTransActivity extends Activity {
    /** The delegate of each open helper activity. */
    public static final Map<UtilsTransActivity, a_2> a = new HashMap<>();

    /** What the helper activity does. */
    public abstract static class a_2 implements Serializable {
        /** The activity is created. */
        public abstract void a(UtilsTransActivity activity);

        /** Android answered a permission request. */
        public abstract void b(UtilsTransActivity activity, String[] permissions, int[] results);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable delegate = getIntent().getSerializableExtra("extra_delegate");
        if (!(delegate instanceof a_2)) {
            finish();
            return;
        }
        a.put(this, (a_2) delegate);
        ((a_2) delegate).a(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        a_2 delegate = a.get(this);
        if (delegate != null) {
            delegate.b(this, permissions, grantResults);
        }
    }

    /**
     * The delegate is not told of the destroy. The utility library's helper activity instead
     * passes its lifecycle events, and activity results, on to the delegate.
     */
    @Override
    protected void onDestroy() {
        a.remove(this);
        super.onDestroy();
    }
}
