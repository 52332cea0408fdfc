// Stand-in for Gson in its shrunk form, kept for the one thing still needed: com.google.gson.Gson set to name
// fields by the shrunk @SerializedName (b.j.c.u.b_2), which the pay and VIP models still carry, as well as the
// real one. app.data.DataStore and the converter h.a0.a.a_2 take their Gson from here.
package b.j.c;

import com.google.gson.GsonBuilder;

import b.j.c.u.b_2;

public final class Gson {
    public final com.google.gson.Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        b_2 name = field.getAnnotation(b_2.class);
        return name != null ? name.value() : field.getName();
    }).create();
}
