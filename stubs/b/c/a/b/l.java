/*
 * Checks which permissions the manifest declares and the app holds, and completes a request whose
 * lists the caller fills. The constructor makes the request current. The b_2 delegate asks Android
 * for list h from UtilsTransActivity and sorts each answer into granted or refused, counting
 * unanswered ones as refused. g() then clears current and calls f.b() only when nothing was
 * undeclared and every permission in g was granted.
 */
package b.c.a.b;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Process;
import android.util.Pair;

import com.blankj.utilcode.util.UtilsTransActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the shrunk utility library's permission request, under the name the code uses, with
 * only the members it calls. The caller fills the lists itself and starts UtilsTransActivity with
 * the delegate b_2.b_4 when permissions are missing; the delegate asks Android for them and ends the
 * request with g(), which calls back f. "STORAGE" stands for the external-storage read and write
 * permissions.
 */
public final class l {
    private static l current;

    /** The names asked for (permissions or "STORAGE"). */
    public String[] d;
    public c_2 f;
    /** The permissions to check. */
    public Set<String> g;
    /** Not granted yet: to ask for. */
    public List<String> h;
    /** Granted. */
    public List<String> i_2;
    /** Not declared in the manifest. */
    public List<String> j;
    /** Refused. */
    public List<String> k;

    /** Result callback: b() all granted, a() some refused. */
    public interface c_2 {
        void b();

        void a();
    }

    public l(String... permissions) {
        d = permissions;
        current = this;
    }

    private static List<String> expand(String name) {
        return "STORAGE".equals(name)
                ? Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                : Arrays.asList(name);
    }

    /** The permissions the app's manifest declares. */
    public static List<String> a() {
        Application app = i.h();
        try {
            String[] declared = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return declared == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(declared));
        } catch (PackageManager.NameNotFoundException e) {
            return new ArrayList<>();
        }
    }

    /** Splits the names (groups expanded) into those the manifest declares and the rest. */
    public static Pair<List<String>, List<String>> c(String... names) {
        List<String> declared = a();
        List<String> known = new ArrayList<>();
        List<String> unknown = new ArrayList<>();
        for (String name : names) {
            for (String permission : expand(name)) {
                (declared.contains(permission) ? known : unknown).add(permission);
            }
        }
        return Pair.create(known, unknown);
    }

    public static boolean d(String permission) {
        return i.h().checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether every named permission (groups expanded) is declared and granted. */
    public static boolean e(String... names) {
        Pair<List<String>, List<String>> split = c(names);
        if (!split.second.isEmpty()) {
            return false;
        }
        for (String permission : split.first) {
            if (!d(permission)) {
                return false;
            }
        }
        return true;
    }

    /** Ends the request: granted when every permission checked is granted and none was undeclared. */
    public void g() {
        if (current == this) {
            current = null;
        }
        if (f == null) {
            return;
        }
        if (j.isEmpty() && i_2.containsAll(g)) {
            f.b();
        } else {
            f.a();
        }
    }

    /** Asks Android for the missing permissions from UtilsTransActivity, then ends the request. */
    public static final class b_2 extends UtilsTransActivity.a_2 {
        public static final b_2 b_4 = new b_2();

        @Override
        public void a(UtilsTransActivity activity) {
            if (current == null || current.h == null || current.h.isEmpty()) {
                activity.finish();
                return;
            }
            activity.requestPermissions(current.h.toArray(new String[0]), 1);
        }

        @Override
        public void b(UtilsTransActivity activity, String[] permissions, int[] results) {
            activity.finish();
            l request = current;
            if (request == null) {
                return;
            }
            List<String> answered = new ArrayList<>();
            for (int n = 0; n < permissions.length && n < results.length; n++) {
                (results[n] == PackageManager.PERMISSION_GRANTED ? request.i_2 : request.k).add(permissions[n]);
                answered.add(permissions[n]);
            }
            for (String permission : request.h) {
                if (!answered.contains(permission)) {
                    request.k.add(permission);
                }
            }
            request.g();
        }
    }
}
