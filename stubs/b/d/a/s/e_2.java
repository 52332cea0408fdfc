// Stand-in for com.bumptech.glide.util.Executors under its shrunk name (a = main thread, b_4 = direct).
package b.d.a.s;

import com.bumptech.glide.util.Executors;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = Executors.mainThreadExecutor();
    public static final Executor b_4 = Executors.directExecutor();
}
