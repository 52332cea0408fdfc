// Stand-in for com.google.gson.reflect.TypeToken under its shrunk name (b_4 = the type); hands on to Gson.
package b.j.c.w;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class a_2<T> {
    public final Type b_4;

    protected a_2() {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        b_4 = com.google.gson.reflect.TypeToken.get(type).getType();
    }
}
