/*
 * Holds the pay configuration: the enabled product positions and whether WeChat Pay is offered.
 * load reads JSON from ConfigStore under "pay_config" if that entry exists, and otherwise from the
 * asset pay_config.json. parse fills products and supportWechatPay from that text, and hasPosition
 * checks a position against products.
 */
package pay.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.AssetReader;
import app.config.ConfigStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayConfig2 {

    private static final String NAME_PAY_CONFIG = "pay_config";

    public final ArrayList<ProductItem> products = new ArrayList<>();
    public boolean supportWechatPay = false;

    public PayConfig2() {
    }

    public PayConfig2(Context context) {
        load(context);
    }

    public void load(Context context) {
        String content = null;
        try {
            if (ConfigStore.hasConfig(context, NAME_PAY_CONFIG)) {
                content = ConfigStore.getConfig(context, NAME_PAY_CONFIG);
            } else if (AssetReader.exists(context, NAME_PAY_CONFIG + ".json")) {
                content = AssetReader.readText(context, NAME_PAY_CONFIG + ".json");
            }

            // Any exception from reading or parsing is swallowed. Bad input leaves
            // supportWechatPay at its prior value and keeps the entries added before the error.
            parse(content);
        } catch (Exception ignored) {
        }
    }

    public final void parse(String content) throws JSONException {
        // Null or empty content, including when neither source exists, leaves the object
        // untouched.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        JSONObject obj = new JSONObject(content);

        if (obj.has("product_list")) {
            JSONArray array = obj.getJSONArray("product_list");
            // products is appended to and never cleared, so a second load or parse adds the
            // entries again. Each entry needs a "position" string, or getString throws.
            for (int i = 0; i < array.length(); i++) {
                JSONObject jsonObject = array.getJSONObject(i);
                ProductItem o = new ProductItem();
                o.position = jsonObject.getString("position");
                // An entry without "enable" counts as enabled; only "enable": false drops it.
                boolean enable = true;
                if (jsonObject.has("enable")) {
                    enable = jsonObject.getBoolean("enable");
                }
                if (enable) {
                    products.add(o);
                }
            }
        }
        if (obj.has("support_wechat_pay")) {
            supportWechatPay = obj.getBoolean("support_wechat_pay");
        }
    }

    public boolean hasPosition(String position) {
        for (int i = 0; i < products.size(); i++) {
            ProductItem item = products.get(i);
            if (item.position.equals(position)) {
                return true;
            }
        }
        return false;
    }
}
