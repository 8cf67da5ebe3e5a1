/*
 * Stand-in for MobSDK, the sign-in and share service's setup; there is no service to register with.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    public static void init(Context context) {
    }
}
