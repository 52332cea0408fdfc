/*
 * Fills the inherited statusCode and desc from JSON. A missing status_code throws JSONException,
 * while desc is read only if it is present.
 */
package com.dalreno.shouzhang.data.model;

import org.json.JSONException;
import org.json.JSONObject;

/*
同步返回结果
 */
public class TaskResult extends AbstractBaseData {

    public void readFromJson(JSONObject rootJson) throws JSONException {
        statusCode = rootJson.getInt("status_code");
        if (rootJson.has("desc")) {
            desc = rootJson.getString("desc");
        }
    }
}
