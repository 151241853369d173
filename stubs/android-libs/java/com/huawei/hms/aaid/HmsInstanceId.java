/*
 * Stand-in of the Huawei SDK's push token source (not served by Maven Central) for building and
 * running this app here. The push host is not rebuilt: it issues one token per app install, kept
 * in the app's own preferences file, as the real service hands out one token per device and app.
 * Like the real call, a blocking round trip to the push service, it answers after a while: never
 * within the main thread's current step (an activity being created), only once the main looper has
 * run what was queued before the answer.
 */
package com.huawei.hms.aaid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.common.ApiException;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class HmsInstanceId {

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context.getApplicationContext();
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context);
    }

    public String getToken(String appId, String scope) throws ApiException {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CountDownLatch answer = new CountDownLatch(1);
            new Handler(Looper.getMainLooper()).post(answer::countDown);
            try {
                answer.await(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new ApiException("interrupted");
            }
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
