// Stand-in for com.google.gson.JsonParseException under its shrunk name.
package b.j.c;

public class m extends com.google.gson.JsonParseException {
    public m(String message) {
        super(message);
    }
}
