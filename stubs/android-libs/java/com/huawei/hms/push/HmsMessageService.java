/*
 * Stand-in of the Huawei push SDK's message service (not served by Maven Central) for building and
 * running this app here: a plain Service whose callbacks a host calls as the push service would.
 */
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
