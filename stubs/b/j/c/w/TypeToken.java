// Stand-in for com.google.gson.reflect.TypeToken under the name the code uses.
package b.j.c.w;

public abstract class TypeToken<T> extends a_2<T> {
}
