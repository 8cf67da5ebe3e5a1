/*
 * Applies shared settings to a web view and returns the view for chaining. It turns on JavaScript
 * and storage, disables caching, adds a marker to the user agent, and registers a JavaScript
 * bridge named android. It also installs the app's page and chrome clients and sets a fromtype=app
 * cookie.
 */
package com.evdevex.redwine.utils.extension

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.evdevex.redwine.utils.AppWebChromeClient
import com.evdevex.redwine.utils.AppWebViewClient
import com.evdevex.redwine.utils.JavascriptInterface
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView

/**
 * 基础WebView配置信息
 */
fun WebView.initialize(activity: Activity): WebView {
    settings.apply {
        javaScriptEnabled = true
        databaseEnabled = true
        domStorageEnabled = true
        val ua = userAgentString
        // The contains check keeps repeated calls from appending the marker twice.
        if (!ua.contains("is55likeAPP")) {
            setUserAgent(this.userAgentString + "is55likeAPP")
        }
        javaScriptCanOpenWindowsAutomatically = true
        cacheMode = WebSettings.LOAD_NO_CACHE
        val cacheDir = activity.getDir("database", Context.MODE_PRIVATE)
        databasePath = cacheDir.path
    }

    addJavascriptInterface(JavascriptInterface(activity), "android")

    webViewClient = AppWebViewClient(activity)
    webChromeClient = AppWebChromeClient(activity)

    CookieManager.getInstance().apply {
        setAcceptCookie(true)
        // The cookie is set for the host name only, not for a full URL.
        setCookie(Uri.parse("http://m.shop.example/").host, "fromtype=app")
        flush()
    }
    return this
}
