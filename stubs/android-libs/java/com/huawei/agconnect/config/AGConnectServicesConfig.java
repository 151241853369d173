/*
 * Stand-in of the Huawei AGConnect configuration reader (not served by Maven Central) for building
 * and running this app here: it reads values from an agconnect-services.json asset, if the app
 * ships one.
 */
package com.huawei.agconnect.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class AGConnectServicesConfig {

    private final JSONObject json;

    private AGConnectServicesConfig(JSONObject json) {
        this.json = json;
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        JSONObject json = null;
        try (InputStream in = context.getAssets().open("agconnect-services.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            json = new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException ignore) {
        }
        return new AGConnectServicesConfig(json);
    }

    /** A path such as "client/app_id" names nested keys. Gives null when the value is absent. */
    public String getString(String path) {
        JSONObject node = json;
        String[] keys = path.split("/");
        for (int i = 0; i < keys.length - 1 && node != null; i++) {
            if (!keys[i].isEmpty()) node = node.optJSONObject(keys[i]);
        }
        String last = keys[keys.length - 1];
        if (node == null || !node.has(last) || node.isNull(last)) return null;
        return node.optString(last);
    }
}
