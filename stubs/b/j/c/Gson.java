// Stand-in for Gson in its shrunk form (b, c = fromJson, g = toJson, beside the plain names), handing on to
// com.google.gson.Gson set to name fields by the shrunk @SerializedName (b.j.c.u.b_2) as well as the real one.
package b.j.c;

import java.io.Reader;
import java.lang.reflect.Type;

import com.google.gson.GsonBuilder;

import b.j.c.u.b_2;

public final class Gson {
    public final com.google.gson.Gson gson = new GsonBuilder().setFieldNamingStrategy(field -> {
        b_2 name = field.getAnnotation(b_2.class);
        return name != null ? name.value() : field.getName();
    }).create();

    public <T> T b(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T b(Reader json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public <T> T b(JsonElement json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public <T> T c(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String g(Object src) {
        return gson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }
}
