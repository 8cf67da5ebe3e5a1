/*
 * Gives an activity a white status bar with dark icons on API 23 and later, and does nothing on
 * older versions.
 */
package com.evdevex.redwine.utils

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

object StatusBarUtil {
    /**
     * 浅色状态栏、深色图标（API 23 起）
     */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val window = activity.window
        window.statusBarColor = Color.WHITE
        // ORs the flag in so that system UI flags already set are kept.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
