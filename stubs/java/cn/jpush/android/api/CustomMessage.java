/*
 * Stand-in for JPush (not served by any registry): cn.jpush.android.api.CustomMessage, a custom (in-app)
 * message. Written from its caller com.lorvovan.push.PushReceiver; filled by
 * cn.jpush.android.service.JPushMessageReceiver from a delivered broadcast.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String title;
    public String message;
    /** The extras, a JSON object as text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{title='" + title + "', message='" + message + "', extra='" + extra + "'}";
    }
}
