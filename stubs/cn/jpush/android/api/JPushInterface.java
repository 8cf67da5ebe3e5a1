/*
 * Stand-in for JPush's push SDK (cn.jpush.android.api.JPushInterface), which is not served in a
 * form this build can load. No push server is reached; the alias is kept in the "jpush"
 * SharedPreferences under "alias", where a run can read it.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().remove("alias").apply();
    }
}
