/*
 * Push receiver that acts only when the user opens a notification. It brings MainActivity forward,
 * then reads a "url" field from the notification extras and, if one is present, opens it in
 * OtherWebActivity on top.
 */
package com.evdevex.redwine.ui.push

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.URLUtil
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.evdevex.redwine.ui.MainActivity
import com.evdevex.redwine.ui.OtherWebActivity
import org.json.JSONObject

class PushMessageReceiver : JPushMessageReceiver() {
    override fun onMessage(context: Context?, customMessage: CustomMessage?) {
        super.onMessage(context, customMessage)
    }

    override fun onNotifyMessageOpened(context: Context?, notificationMessage: NotificationMessage?) {
        super.onNotifyMessageOpened(context, notificationMessage)
        val json = JSONObject(notificationMessage?.notificationExtras)
        context?.apply {
            // NEW_TASK is needed because a receiver context is not an activity.
            Intent(this, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        }
        val url = json.optString("url")
        if (!TextUtils.isEmpty(url)) {
            var newUrl = url
            if (!URLUtil.isNetworkUrl(url)) {
                newUrl = "http://$url"
            }
            context?.apply {
                OtherWebActivity.generateIntent(this, newUrl).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // SINGLE_TOP reuses an OtherWebActivity already at the top.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    startActivity(this)
                }
            }
        }
    }
}
