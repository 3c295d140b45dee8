/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.api.NotificationMessage, a notification
 * push. Written from its caller com.lorvovan.push.PushReceiver; filled by
 * cn.jpush.android.service.JPushMessageReceiver from a delivered broadcast.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    /** The extras, a JSON object as text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{title='" + notificationTitle + "', content='" + notificationContent
                + "', extras='" + notificationExtras + "'}";
    }
}
