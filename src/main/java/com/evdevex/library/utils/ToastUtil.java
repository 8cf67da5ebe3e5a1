/*
 * Shows toasts through one shared Toast instance, so a new message replaces the text of the
 * current toast instead of queuing another one.
 */
package com.evdevex.library.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    @SuppressLint("ShowToast")
    public static void show(Context context, String text, int duration) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text))
            return;

        // The static toast holds only the application context.
        if (toast == null)
            toast = Toast.makeText(context.getApplicationContext(), text, duration);
        else
            toast.setText(text);
        toast.setDuration(duration);
        toast.show();
    }
}
