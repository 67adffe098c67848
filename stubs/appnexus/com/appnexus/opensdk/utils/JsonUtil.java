// Stand-in for com.appnexus.opensdk.utils.JsonUtil of the Xandr/AppNexus SDK (library not served): only the members the project calls.
package com.appnexus.opensdk.utils;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The object under key, or null when the key is absent or holds no object. */
    public static JSONObject getJSONObject(JSONObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        return object.optJSONObject(key);
    }
}
