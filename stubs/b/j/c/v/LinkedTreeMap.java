// Stand-in for Gson's LinkedTreeMap of an object's members (d = find; Node.g = value); hands on to Gson's JsonObject.
package b.j.c.v;

import com.google.gson.JsonObject;

import b.j.c.JsonElement;

public class LinkedTreeMap {
    final JsonObject object;

    public LinkedTreeMap(JsonObject object) {
        this.object = object;
    }

    public Node d(Object key) {
        com.google.gson.JsonElement value = object.get((String) key);
        return value == null ? null : new Node(new JsonElement(value));
    }

    public static class Node {
        public final JsonElement g;

        Node(JsonElement value) {
            this.g = value;
        }
    }
}
