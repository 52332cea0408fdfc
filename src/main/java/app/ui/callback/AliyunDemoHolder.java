/*
 * Holds a reference to the demo activity and has no behavior of its own.
 */
package app.ui.callback;

import com.dalreno.shouzhang.ui.activity.AliyunDemoActivity;

public final class AliyunDemoHolder {

    public final AliyunDemoActivity activity;

    public AliyunDemoHolder(AliyunDemoActivity activity) {
        this.activity = activity;
    }
}
