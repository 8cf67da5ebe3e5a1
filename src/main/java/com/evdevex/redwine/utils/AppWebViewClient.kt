/*
 * Decides where links tapped inside the web view go, keeping web addresses in the view and sending
 * other schemes to the system.
 */
package com.evdevex.redwine.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class AppWebViewClient(private val activity: Activity) : WebViewClient() {
    /**
     * http/https 在当前页面打开，其他协议（tel:、weixin:、alipays: 等）交给系统，无应用可打开时忽略
     */
    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        // isNetworkUrl accepts only http and https URLs.
        if (URLUtil.isNetworkUrl(url)) {
            webView?.loadUrl(url)
            return true
        }
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
        }
        // Returning true means the web view never loads a URL through its default handling; web
        // links are loaded by the explicit loadUrl above.
        return true
    }
}
