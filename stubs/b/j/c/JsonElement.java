// Stand-in for com.google.gson.JsonElement in its shrunk form (b = getAsJsonObject, a = getAsLong; field a = the
// object's members); hands on to Gson.
package b.j.c;

import b.j.c.v.LinkedTreeMap;

public class JsonElement {
    final com.google.gson.JsonElement element;
    public final LinkedTreeMap a;

    public JsonElement(com.google.gson.JsonElement element) {
        this.element = element;
        this.a = element.isJsonObject() ? new LinkedTreeMap(element.getAsJsonObject()) : null;
    }

    public JsonElement b() {
        if (a == null) {
            throw new IllegalStateException("Not a JSON Object: " + element);
        }
        return this;
    }

    public long a() {
        return element.getAsLong();
    }
}
