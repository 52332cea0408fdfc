package app.ui.callback;

import android.net.Uri;

import com.dalreno.shouzhang.ui.activity.PersonalCenterActivity;

import java.io.File;

public final class ResolveImagePathTask implements Runnable {

    public final String path;
    public final File[] files;

    public ResolveImagePathTask(String str, File[] fileArr) {
        this.path = str;
        this.files = fileArr;
    }

    @Override
    public final void run() {
        try {
            String str2 = this.path;
            File[] fileArr = this.files;
            if (str2.startsWith("/")) {
                fileArr[0] = new File(str2);
            } else {
                fileArr[0] = b.c.a.b.i.y(Uri.parse(str2));
            }
        } catch (Exception e2) {
            String str3 = PersonalCenterActivity.TAG;
            String tag = PersonalCenterActivity.TAG;
            b.c.a.b.j.c(tag, e2);
        }
    }
}
