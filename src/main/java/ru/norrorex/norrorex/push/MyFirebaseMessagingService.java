/*
 * Receives Firebase Cloud Messaging callbacks and forwards each message, with the application
 * context, to PushMesageClass; the token callback stores nothing.
 */
package ru.norrorex.norrorex.push;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String s) {
    }

    /** Получение сообщения и вызов расшифровки**/
    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {
        PushMesageClass pushMesageClass = new PushMesageClass();
        pushMesageClass.setContext(getApplicationContext());
        // Uses the Firebase overload, which reads the payload through getData() instead of the
        // Huawei data map.
        pushMesageClass.onMessageReceived(remoteMessage);
    }
}
