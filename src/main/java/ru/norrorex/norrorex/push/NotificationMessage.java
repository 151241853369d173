/*
 * Builds and posts one system notification from a title and a body. Callers set the context, title
 * and body, then call show(), which checks the fields, fills a custom layout and posts the
 * notification through NotificationManager. Each post takes a new id from a shared session
 * counter, so successive notifications do not replace each other. Tapping a notification opens
 * MainScreenActivity.
 */
package ru.norrorex.norrorex.push;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import ru.norrorex.norrorex.MainScreenActivity;
import ru.norrorex.norrorex.model.SessionVariables;
import ru.norrorex.norrorex.utils.DateTimeUtils;
import ru.norrorex.norrorex.utils.StrUtil;
import ru.norrorex.norrorex2.R;

/** Показ пуш уведомления **/
public class NotificationMessage {

    private String title;
    private String messageBody;
    private Context context;
    private RemoteViews remoteViews;

    public NotificationMessage() {
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    public boolean show() {
        // A blank title falls back to a fixed default. A null body or a missing context returns
        // false and posts nothing, while an empty but non-null body is still shown.
        if (StrUtil.empty(title)) title = "ЭЛПЛАТ";
        if (messageBody == null) return false;
        if (context == null) return false;
        // createCustomView must run first because the builder in showNotify attaches remoteViews
        // as the custom content view.
        createCustomView();
        showNotify();
        return true;
    }

    private void createCustomView() {
        remoteViews = new RemoteViews(context.getPackageName(), R.layout.notification);
        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.message, messageBody);
        // The time shown is the moment the view is built, formatted as hours:minutes:seconds, e.g.
        // 14:05:09.
        remoteViews.setTextViewText(R.id.dateTime, DateTimeUtils.getDateString("HH:mm:ss", DateTimeUtils.getCurrentDateTimeMS()));
        remoteViews.setImageViewResource(R.id.icon, R.drawable.norrorex_contatcs);
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    private void showNotify() {
        final Intent intent = new Intent(context, MainScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

        int androidVersion = Build.VERSION.SDK_INT;
        PendingIntent pendingIntent;
        // From Android 12 (API 31) a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
        // is added there. Every notification uses request code 0 and the same intent, so they
        // share one PendingIntent that FLAG_UPDATE_CURRENT refreshes.
        if (androidVersion >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        final String channelId = context.getResources().getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The body is set both as plain content text and as BigTextStyle text, and the custom
        // layout replaces the standard collapsed content. Auto-cancel removes the notification
        // once it is tapped.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.norrorex_contatcs)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentText(messageBody)
                .setCustomContentView(remoteViews)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android 8 (API 26). Creating a channel with an id that is
        // already registered does not add a second channel, so this runs on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(channelId, "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
        // Incrementing before notify gives every call an id not used by the previous one.
        SessionVariables.notifyCount ++;
        notificationManager.notify(SessionVariables.notifyCount /* ID of notification */, builder.build());
    }
}
