/*
 * Stand-in for JPush's custom (in-app) message: the text that came with the push.
 */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
