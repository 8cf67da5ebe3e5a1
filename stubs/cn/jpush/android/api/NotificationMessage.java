/*
 * Stand-in for JPush's notification message: notificationExtras is the JSON string of the
 * notification's extra fields.
 */
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
