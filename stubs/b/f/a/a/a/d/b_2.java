package b.f.a.a.a.d;

import android.view.View;

/** Stand-in for the shrunk list-adapter library's item click listener (b.f.a.a.a.c_2 field g). */
public interface b_2 {
    void a(b.f.a.a.a.c_2 adapter, View view, int position);
}
