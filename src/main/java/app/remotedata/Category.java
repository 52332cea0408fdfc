/*
 * A named group of remote items; getName returns an empty string in place of a null name.
 */
package app.remotedata;

import java.util.ArrayList;

public class Category {
    public String name;
    public final ArrayList<RemoteItem> items = new ArrayList<>();

    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }
}
