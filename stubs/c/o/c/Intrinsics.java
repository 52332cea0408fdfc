// Stand-in for kotlin.jvm.internal.Intrinsics under its shrunk name (e = checkNotNullParameter); hands on to Kotlin.
package c.o.c;

public final class Intrinsics {
    public static void e(Object value, String name) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }
}
