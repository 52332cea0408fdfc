// Stand-in for retrofit2.http.FormUrlEncoded under its shrunk name; h.v sends every h.b0.o call form-encoded.
package h.b0;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface e_2 {
}
