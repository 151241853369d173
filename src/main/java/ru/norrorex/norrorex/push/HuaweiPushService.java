/*
 * Receives Huawei Push Kit callbacks: a new token is saved in preferences with the platform tag
 * "huawei-hcm", and each incoming message goes to PushMesageClass for parsing and display.
 * PushMesageClass later sends this saved token and platform with a profile confirmation request.
 */
package ru.norrorex.norrorex.push;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.utils.StrUtil;

public class HuaweiPushService extends HmsMessageService {

    /** Получение токена Huawei Push Kit **/
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // An empty token returns before anything is saved, so it never overwrites a stored token.
        if (StrUtil.empty(s)) return;
        PreferencesModel preferencesModel = new PreferencesModel();
        preferencesModel.setContext(getApplicationContext());
        preferencesModel.save("token", s);
        preferencesModel.save("tokenPlatform", "huawei-hcm");
    }

    /** Получение сообщения и вызов расшифровки**/
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        PushMesageClass pushMesageClass = new PushMesageClass();
        pushMesageClass.setContext(getApplicationContext());
        pushMesageClass.onMessageReceivedHuawei(remoteMessage);
    }

}
