/*
 * Stand-in of the Huawei SDK's push token source (not served by Maven Central) for building and
 * running this app here. The push host is not rebuilt: it issues one token per app install, kept
 * in the app's own preferences file, as the real service hands out one token per device and app.
 * Like the real call, a blocking round trip to the push service, it answers after a while.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {

    private static final long ROUND_TRIP_MS = 300;

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        try {
            Thread.sleep(ROUND_TRIP_MS);
        } catch (InterruptedException e) {
            throw new ApiException("interrupted");
        }
        SharedPreferences prefs = context.getSharedPreferences("hms-stand-in", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = "hms-" + UUID.randomUUID();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
