// Stand-in for the vivo identifier client that AppUtils.getVivoOaid drives (e = client for a context, or null where
// the device has no vivo id provider; c = ask for an id; f = take the id read; g = last id, a = lock, b = app
// context, d = observer, j = the client). It reads the OAID from the provider AppUtils names, with Android's
// ContentResolver, on a worker thread, and wakes the waiter on the lock.
package g.b.b.c.a;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class d_2 {
    static final Uri OAID = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");

    public static final Object a = new Object();
    public static Context b;
    public static volatile e_2 d;
    public static volatile String g;
    public static d_2 j;

    public static synchronized d_2 e(Context context) {
        if (j == null) {
            b = context.getApplicationContext();
            if (b.getPackageManager().resolveContentProvider(OAID.getAuthority(), 0) == null) {
                return null;
            }
            j = new d_2();
        }
        return j;
    }

    /**
     * Type 0, the OAID, is the one id asked for.
     */
    public void c(int type, String packageName) {
        // type and packageName are not read, so every call starts a new thread that queries the
        // same OAID URI, and a failed or empty query stores null and still wakes the waiters.
        new Thread(() -> {
            String id = null;
            try (Cursor cursor = b.getContentResolver().query(OAID, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    id = cursor.getString(0);
                }
            } catch (RuntimeException ignored) {
            }
            synchronized (a) {
                g = id;
                a.notifyAll();
            }
        }).start();
    }

    public static void f(int type, String id) {
        if (type == 0) {
            g = id;
        }
    }
}
