/*
 * Turns JPush custom messages into spoken alerts and system notifications. For each message it
 * builds a notification, speaks text taken from the message's extra data, then posts the
 * notification. The extra JSON's action field is parsed as a URI whose speak and tradeNo query
 * parameters choose what is said. The raw action string is also carried in the tap intent to
 * MainActivity.
 */
package com.lorvovan.push;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.lorvovan.R;
import com.lorvovan.app.App;
import com.lorvovan.utils.LogUtil;
import com.lorvovan.utils.UIUtils;
import com.lorvovan.view.activity.MainActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushReceiver extends JPushMessageReceiver {

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        LogUtil.printLog("getNotification");
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        LogUtil.printLog("onMessage " + customMessage.toString());
        super.onMessage(context, customMessage);
        createNotificationOnAppBackground(customMessage);
    }

    /**
     * The channel id ties the builder to the channel made in createNotificationChannel; name and
     * description are what users see in system settings.
     */
    public static final String channel_id = "channel_x";
    public static final String channel_name = "交易提醒";
    public static final String channel_desc = "交易提醒";

    public NotificationCompat.Builder getNotificationBuilder(){
        Context context = App.getContext();
        return new NotificationCompat.Builder(context, channel_id);
    }

    /**
     * Building comes before notify because on O and later it also creates the channel the
     * notification is posted to.
     */
    private void createNotificationOnAppBackground(@NonNull final CustomMessage pushMessage) {
            NotificationManager notificationManager = getManager();
            final Notification notification = createNotificationBuilderByPushMessage(pushMessage);
        speak(pushMessage);
        // The id is the millisecond time cast to int, so messages in different milliseconds stack
        // as separate notifications, while one in the same millisecond replaces the earlier.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }

    private void speak(@NonNull CustomMessage pushMessage) {
        String action;
        String speak;
        String tradeNo;
        // Without extra, action or speak text nothing is spoken; the notification is still posted.
        if(pushMessage == null ||pushMessage.extra == null ){
            return;
        }

        action = getAction(pushMessage.extra);
        if(TextUtils.isEmpty(action)){
            return;
        }

        speak = getSpeak(action);
        tradeNo = getTradeNo(action);

        if(TextUtils.isEmpty(speak)){
            return;
        }

        if(TextUtils.isEmpty(tradeNo)){
            App.Speak(speak);
        }else {
            App.SpeakTranNo(tradeNo,speak);
        }
    }

    private String getSpeak(@NonNull String action) {
        Uri uri = Uri.parse(action);
        return uri.getQueryParameter("speak");
    }

    private String getAction(@NonNull String extra) {
        String action = null;
        try {
            // optString gives an empty string when the key is missing, and malformed JSON is
            // caught and yields null; both count as empty for TextUtils.isEmpty.
            action = new JSONObject(extra).optString("action");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return action;
    }

    private String getTradeNo(@NonNull String action){
        Uri uri = Uri.parse(action);
        return uri.getQueryParameter("tradeNo");
    }

    private Notification createNotificationBuilderByPushMessage(@NonNull CustomMessage pushMessage){
        // 通知点击启动的intent
        Intent intent = new Intent();
        intent.setClass(UIUtils.getContext(), MainActivity.class);
        // MainActivity receives the raw action string, or null when there is no extra or its JSON
        // is malformed.
        intent.putExtra("push_action",pushMessage.extra == null ? null : getAction(pushMessage.extra));
        // Each notification takes its own request code (the time, as its id does), so
        // FLAG_CANCEL_CURRENT does not cancel the PendingIntent of an earlier notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                UIUtils.getContext(), (int) System.currentTimeMillis(),
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        NotificationCompat.Builder builder = getNotificationBuilder();

        // The vibration pattern waits 0 ms, vibrates 1000 ms, pauses 1000 ms and vibrates 1000 ms
        // again.
        builder.setOngoing(false)
                .setWhen(System.currentTimeMillis())
                .setBadgeIconType(Notification.BADGE_ICON_SMALL)
                .setLargeIcon(BitmapFactory.decodeResource(UIUtils.getResources(),R.drawable.icon))
                .setVibrate(new long[]{0, 1000, 1000, 1000});
        builder.setSound(null);

        builder.setSmallIcon(R.drawable.icon);
        builder.setAutoCancel(true);
        // Ticker, title and text are set only when the message has them, so empty fields leave the
        // builder defaults.
        if (!TextUtils.isEmpty(pushMessage.message)) {
            builder.setTicker(pushMessage.message);
        }
        if (!TextUtils.isEmpty(pushMessage.title)) {
            builder.setContentTitle(pushMessage.title);
        }

        if (!TextUtils.isEmpty(pushMessage.message)) {
            builder.setContentText(pushMessage.message);
        }
        builder.setContentIntent(pendingIntent);
        builder.setAutoCancel(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
            builder.setChannelId(channel_id);
        }else {
            builder.setDefaults(8);
        }

        return builder.build();
    }

    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(){
        // Recreating an existing channel keeps the user's settings and only refreshes its name and
        // description, so calling this for every notification changes no user choice.
        NotificationChannel notificationChannel = new NotificationChannel(channel_id, channel_name, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(false);
        notificationChannel.setBypassDnd(true);
        notificationChannel.setShowBadge(true);
        notificationChannel.setDescription(channel_desc);
        // VISIBILITY_SECRET keeps these notifications off the lock screen.
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        getManager().createNotificationChannel(notificationChannel);
    }



    private NotificationManager manager;
    private NotificationManager getManager() {
        if (manager == null) {
            manager = (NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }
}
