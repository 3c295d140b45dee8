/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.service.JPushMessageReceiver, the base of
 * the app's push receiver (com.lorvovan.push.PushReceiver). Written from that caller. There is no push
 * service here: a push arrives as a broadcast to the receiver, and onReceive turns it into the message
 * the app handles:
 * - action "cn.jpush.android.intent.MESSAGE_RECEIVED", extras "cn.jpush.android.TITLE",
 *   "cn.jpush.android.MESSAGE" and "cn.jpush.android.EXTRA" (a JSON object as text): a CustomMessage
 *   for onMessage;
 * - action "cn.jpush.android.intent.NOTIFICATION_RECEIVED", extras "cn.jpush.android.NOTIFICATION_CONTENT_TITLE",
 *   "cn.jpush.android.ALERT" and "cn.jpush.android.EXTRA": a NotificationMessage for getNotification,
 *   whose notification is then shown.
 * Nothing is delivered while JPushInterface.stopPush is in force.
 */
package cn.jpush.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    private static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    private static final String CHANNEL_ID = "jpush_default";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.isPushStopped(context)) {
            return;
        }
        if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.title = intent.getStringExtra(EXTRA_TITLE);
            message.message = intent.getStringExtra(EXTRA_MESSAGE);
            message.extra = intent.getStringExtra(EXTRA_EXTRA);
            onMessage(context, message);
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            NotificationMessage message = new NotificationMessage();
            message.notificationTitle = intent.getStringExtra(EXTRA_NOTIFICATION_TITLE);
            message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
            message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
            Notification notification = getNotification(context, message);
            if (notification != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify((int) System.currentTimeMillis(), notification);
            }
        }
    }

    /**
     * A custom message has arrived. Nothing is shown for it unless the subclass shows it.
     */
    public void onMessage(Context context, CustomMessage customMessage) {
    }

    /**
     * The notification to show for a notification push: by default its title and content.
     */
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "通知", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notificationMessage.notificationTitle)
                .setContentText(notificationMessage.notificationContent)
                .setAutoCancel(true)
                .build();
    }
}
