// Stand-in for the HeyTap OpenID helper that AppUtils.getOuid drives (b_2.a = the helper; e = the connection that
// AppUtils binds, a = the bound service, d = the lock it waits on). The vendor's service protocol is not rebuilt:
// once the service is bound, a(context, type) answers with Android's own per-app device id (Settings.Secure.ANDROID_ID).
package g.b.a.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

public class a$b {
    public volatile IBinder a;
    public final Object d = new Object();
    public final ServiceConnection e = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = service;
            synchronized (d) {
                d.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = null;
        }
    };

    public String a(Context context, String type) throws RemoteException {
        IBinder service = a;
        // An unbound or dead binder throws RemoteException, and the type argument is never read,
        // so every kind of id returns the same value.
        if (service == null || !service.pingBinder()) {
            throw new RemoteException("OpenID service is gone");
        }
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static final class b_2 {
        public static final a$b a = new a$b();
    }
}
