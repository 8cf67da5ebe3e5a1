/*
 * Bridge whose methods page JavaScript can call, each taking a string payload. Some of them decode
 * that payload as a flat JSON object of strings. Most work is posted to the UI thread, because
 * bridge calls do not arrive on it. These methods drive logout, payment, sharing, back navigation,
 * WeChat login and moving to MainActivity after login.
 */
package com.evdevex.redwine.utils

import android.app.Activity
import android.content.Intent
import cn.jpush.android.api.JPushInterface
import cn.sharesdk.onekeyshare.OnekeyShare
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evdevex.library.base.LibraryApplication
import com.evdevex.redwine.ui.LoginActivity
import com.evdevex.redwine.ui.MainActivity
import com.evdevex.redwine.ui.OtherWebActivity
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity

class JavascriptInterface(private val activity: Activity) {
    companion object {
        const val INTENTFILTER_ACTION = "com.evdevex.redwine.pay_action"
    }

    @android.webkit.JavascriptInterface
    fun appLogin(data: String) {
        activity.runOnUiThread {
            // Logout closes every activity and removes the push alias, using sequence number 1. It
            // then starts LoginActivity from the application context, which is why NEW_TASK is
            // needed.
            LibraryApplication.application.finishAllActivity()
            JPushInterface.deleteAlias(activity.application, 1)
            LibraryApplication.application.apply {
                Intent(activity, LoginActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            }
        }
    }

    @android.webkit.JavascriptInterface
    fun appPay(data: String) {
        activity.runOnUiThread {
            // Payment only proceeds when the host is OtherWebActivity; other hosts ignore the
            // call.
            if (activity is OtherWebActivity) activity.pay(activity, data)
        }
    }

    @android.webkit.JavascriptInterface
    fun appShare(data: String) {
        activity.runOnUiThread {
            // Expects keys path, url, descr and title; any that are absent become null share
            // fields.
            val map = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            val oks = OnekeyShare()
            //关闭sso授权
            oks.disableSSOWhenAuthorize()
            oks.imageUrl = map["path"]
            oks.titleUrl = map["url"]
            oks.text = map["descr"]
            oks.title = map["title"]
            oks.url = map["url"]
            // 启动分享GUI
            try {
                // Any exception from show is discarded, so the page gets no signal of failure.
                oks.show(activity)
            } catch (e: Exception) {

            }
        }
    }

    @android.webkit.JavascriptInterface
    fun appBack(data: String) {
        activity.runOnUiThread { activity.onBackPressed() }
    }

    @android.webkit.JavascriptInterface
    fun appThirdLogin(data: String) {
        activity.runOnUiThread {
            if (activity is LoginActivity) activity.doWeiChatLogin()
        }
    }

    @android.webkit.JavascriptInterface
    fun appLoginSuccess(data: String) {
        activity.runOnUiThread {
            val map = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
            // Binds the push alias from the "alias" field, then replaces the current screen with
            // MainActivity.
            JPushInterface.setAlias(activity.application, 1, map["alias"])
            activity.startActivity<MainActivity>()
            activity.finish()
        }
    }

    @android.webkit.JavascriptInterface
    fun appLoginChangeMenu(data: String) {
        val map = Gson().fromJson<Map<String, String>>(data, object : TypeToken<Map<String, String>>() {}.type)
        // The "type" field is passed to MainActivity as the "index" extra, and it stays a string.
        activity.startActivity(activity.intentFor<MainActivity>().putExtra("index", map["type"]))
        activity.finish()
    }
}
