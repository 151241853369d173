/*
 * Parses an incoming push message from Huawei or Firebase and acts on it. Both entry points copy
 * known keys from the data payload into fields and run pushAction. If a notification payload is
 * present, they then show it as well. pushAction acknowledges the message to the server, shows a
 * notification and updates SessionVariables. It then either refreshes history and the account
 * screen, or requests a profile confirmation and broadcasts the message type. setContext must be
 * called before either entry point.
 */
package ru.norrorex.norrorex.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.hms.push.RemoteMessage;

import ru.norrorex.norrorex.model.PreferencesModel;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.model.apiFunctions.ApiDefaultInterface;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetHistory;
import ru.norrorex.norrorex.model.apiFunctions.ApiGetPushMsgId;
import ru.norrorex.norrorex.model.apiFunctions.cProfile.Api_cProfileConfirm;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;

/** Расшифровка пуш уведомления, **/
public class PushMesageClass {

    /**
     * These fields are filled only from keys present in the data map; a missing key leaves its
     * field null. sendNotification later reads title and messageBody from here.
     */
    private String title;
    private String messageBody;
    private String msgId;
    private String pin;
    private String amount;
    private String confirmHash;
    private Context context;
    private String type;
    private String payStatus;
    private String balls;

    /**
     * Created in setContext; history reload and confirmation both read or write preferences
     * through it.
     */
    private PreferencesModel preferencesModel;

    public PushMesageClass() {
    }

    /**
     * Must precede either onMessageReceived method: both return at once while context is null, and
     * preferencesModel is created only here.
     */
    public void setContext(Context context) {
        this.context = context;
        preferencesModel = new PreferencesModel();
        preferencesModel.setContext(this.context);
    }

    public void onMessageReceivedHuawei(RemoteMessage remoteMessage) {

        if (context == null) return;

        // A message with an empty data map skips pushAction entirely, so it gets no
        // acknowledgement, session update or broadcast.
        if (remoteMessage.getDataOfMap().size() > 0) {
            if (remoteMessage.getDataOfMap().get("id") != null)
                msgId = remoteMessage.getDataOfMap().get("id");

            if (remoteMessage.getDataOfMap().get("title") != null)
                title = remoteMessage.getDataOfMap().get("title");

            if (remoteMessage.getDataOfMap().get("message") != null)
                messageBody = remoteMessage.getDataOfMap().get("message");

            if (remoteMessage.getDataOfMap().get("pin") != null)
                pin = remoteMessage.getDataOfMap().get("pin");

            if (remoteMessage.getDataOfMap().get("confirmHash") != null)
                confirmHash = remoteMessage.getDataOfMap().get("confirmHash");

            if (remoteMessage.getDataOfMap().get("amount") != null)
                amount = remoteMessage.getDataOfMap().get("amount");

            if (remoteMessage.getDataOfMap().get("type") != null)
                type = remoteMessage.getDataOfMap().get("type");

            if (remoteMessage.getDataOfMap().get("payStatus") != null)
                payStatus = remoteMessage.getDataOfMap().get("payStatus");

            if (remoteMessage.getDataOfMap().get("balls") != null)
                balls = remoteMessage.getDataOfMap().get("balls");

            pushAction();
        }

        // A notification payload overwrites title and body with its own values and shows them
        // again, so a message with both payloads produces two notifications.
        if (remoteMessage.getNotification() != null) {
            this.title = remoteMessage.getNotification().getTitle();
            this.messageBody = remoteMessage.getNotification().getBody();
            sendNotification();
        }
    }

    /**
     * Same flow as the Huawei overload, reading the Firebase data map.
     */
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage remoteMessage) {

        if (context == null) return;

        if (remoteMessage.getData().size() > 0) {
            if (remoteMessage.getData().get("id") != null)
                msgId = remoteMessage.getData().get("id");

            if (remoteMessage.getData().get("title") != null)
                title = remoteMessage.getData().get("title");

            if (remoteMessage.getData().get("message") != null)
                messageBody = remoteMessage.getData().get("message");

            if (remoteMessage.getData().get("pin") != null)
                pin = remoteMessage.getData().get("pin");

            if (remoteMessage.getData().get("confirmHash") != null)
                confirmHash = remoteMessage.getData().get("confirmHash");

            if (remoteMessage.getData().get("amount") != null)
                amount = remoteMessage.getData().get("amount");

            if (remoteMessage.getData().get("type") != null)
                type = remoteMessage.getData().get("type");

            if (remoteMessage.getData().get("payStatus") != null)
                payStatus = remoteMessage.getData().get("payStatus");

            if (remoteMessage.getData().get("balls") != null)
                balls = remoteMessage.getData().get("balls");

            pushAction();
        }

        if (remoteMessage.getNotification() != null) {
            this.title = remoteMessage.getNotification().getTitle();
            this.messageBody = remoteMessage.getNotification().getBody();
            sendNotification();
        }
    }

    /**
     * The acknowledgement and the notification run for every data message before any branch. When
     * both amount and pin are non-empty, the message counts as a payment update: history reloads,
     * the account screen is told to refresh, and the method returns before the confirmation
     * request and the type broadcast.
     */
    private void pushAction() {
        getNotifySuccess();
        sendNotification();

        // balls is copied only when non-empty, so a message without it keeps the previous session
        // value.
        if (!StrUtil.empty(balls)) SessionVariables.balls = balls;

        if (!StrUtil.empty(amount) && !StrUtil.empty(pin)) {
            SessionVariables.pin = pin;
            SessionVariables.amount = amount;
            historyReload();
            broadcastUpdateAccount();
            return;
        }
        if (!StrUtil.empty(confirmHash)) confirmHashRequest();
        broadcastNewMessageType();
    }

    private void broadcastUpdateAccount() {
        // A local broadcast reaches only receivers registered inside this app for the
        // mainScreenActivityEvent action.
        final Intent myIntent = new Intent("mainScreenActivityEvent");
        myIntent.putExtra("action", "updateAccount");
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
    }

    private void broadcastNewMessageType() {
        // Nothing is broadcast without a type; payStatus may be null and is sent as it is.
        if (type == null) return;
        final Intent myIntent = new Intent("dboEvent");
        myIntent.putExtra("action", type);
        myIntent.putExtra("payStatus", payStatus);
        LocalBroadcastManager.getInstance(context).sendBroadcast(myIntent);
    }

    /**
     * Сбрасывает дату обновления истории и запрашивает историю с сервера.
     **/
    private void historyReload() {
        String lastDate = preferencesModel.get("historyUpdateNeed");
        String currentDate = DateTimeUtils.getCurrentDate(null);
        // When the stored value equals today's date, it is replaced with the date one day earlier.
        // Any other stored value, including null, is left unchanged.
        if (currentDate.equals(lastDate)) {
            preferencesModel.save("historyUpdateNeed", DateTimeUtils.getDate(-1));
        }
        try {
            // The two-second sleep blocks the calling thread before the history request, and any
            // error from the sleep or the request is swallowed.
            Thread.sleep(2000);
            new ApiGetHistory(context).getHistoryFromServer();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Сообщает серверу, что пуш получен.
     **/
    private void getNotifySuccess() {
        // If the payload had no id key, msgId is still null when it is sent.
        ApiGetPushMsgId function = new ApiGetPushMsgId();
        function.setMsgId(msgId);
        function.send();
    }

    /**
     * Does nothing when a codeAuth value is already stored. Otherwise it sends the hash with the
     * saved push token and platform. Success stores confirmHash as "1", and failure changes
     * nothing.
     */
    private void confirmHashRequest() {

        if (!StrUtil.empty(preferencesModel.get("codeAuth"))) return;

        Api_cProfileConfirm function = new Api_cProfileConfirm();
        function.setHash(confirmHash);
        function.setToken(preferencesModel.get("token"));
        function.setTokenPlatform(preferencesModel.get("tokenPlatform"));
        function.setApiInterface(new ApiDefaultInterface() {
            @Override
            public void Success() {
                preferencesModel.save("confirmHash", "1");
            }

            @Override
            public void UnSuccess() {

            }
        });
        function.request();
    }

    /**
     * A new NotificationMessage is built from the current title and body; show() posts nothing
     * when the body is null.
     */
    private void sendNotification() {
        NotificationMessage notificationMessage = new NotificationMessage();
        notificationMessage.setMessageBody(messageBody);
        notificationMessage.setTitle(title);
        notificationMessage.setContext(context);
        notificationMessage.show();
    }
}
