// Stand-in for the vivo identifier observer: when the provider's id changes, the client reads it again.
package g.b.b.c.a;

import android.database.ContentObserver;

public class e_2 extends ContentObserver {
    final d_2 client;
    final int type;
    final String packageName;

    public e_2(d_2 client, int type, String packageName) {
        super(null);
        this.client = client;
        this.type = type;
        this.packageName = packageName;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (client != null) {
            client.c(type, packageName);
        }
    }
}
