/*
 * Parses the "vip_list" array of a JSON string into VipItem objects and appends the enabled ones
 * to vips in array order. Empty content, or an object without vip_list, leaves vips unchanged.
 */
package pay.config;

import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipListParser {
    public ArrayList<VipItem> vips = new ArrayList<>();

    public final void parse(String content) throws JSONException {
        if (TextUtils.isEmpty(content)) {
            return;
        }

        JSONObject obj = new JSONObject(content);

        if (obj.has("vip_list")) {
            JSONArray array = obj.getJSONArray("vip_list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                VipItem o = new VipItem();
                // Each entry must carry id, name, description, price and days. A missing one
                // throws JSONException out of parse, and the entries already added stay in vips.
                String productNo = jsonObject.getString("id");
                o.name = jsonObject.getString("name");
                o.description = jsonObject.getString("description");
                o.price = jsonObject.getDouble("price");
                o.days = jsonObject.getInt("days");
                o.selected = jsonObject.has("selected") && jsonObject.getBoolean("selected");
                // Without originPrice the value is twice the price: a price of 9.9 gives 19.8.
                o.originPrice = jsonObject.has("originPrice") ? jsonObject.getDouble("originPrice")
                        : o.price * 2;

                boolean enable = true;
                if (jsonObject.has("enable")) {
                    enable = jsonObject.getBoolean("enable");
                }
                if (enable) {
                    vips.add(o);
                }
            }
        }
    }

}
