/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.api.JPushInterface.
 * Written from its caller com.lorvovan.push.JPushHelper. There is no push service here: the alias is
 * recorded locally (SharedPreferences "cn.jpush.android", key "alias") and the callback hears success
 * (code 0) on the main thread. stopPush / resumePush record whether pushes are delivered, and
 * cn.jpush.android.service.JPushMessageReceiver drops messages while stopped.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_ALIAS = "alias";
    private static final String KEY_STOPPED = "stopped";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags, final TagAliasCallback callback) {
        prefs(context).edit().putString(KEY_ALIAS, alias).apply();
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, true).apply();
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean(KEY_STOPPED, false).apply();
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean(KEY_STOPPED, false);
    }

    /** Removes the notifications shown for pushes. */
    public static void clearAllNotifications(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
