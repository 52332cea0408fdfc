// Stand-in for Gson's @SerializedName under its shrunk name; b.j.c.Gson and h.a0.a.a_2 read and write fields by it.
package b.j.c.u;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface b_2 {
    // Only value is declared; Gson's @SerializedName also has alternate names that it accepts when
    // reading.
    String value();
}
