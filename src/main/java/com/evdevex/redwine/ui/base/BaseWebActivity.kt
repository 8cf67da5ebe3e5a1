/*
 * Base activity that hosts a web view: after the layout is set, it initializes the webView member,
 * links pull-to-refresh to a reload, and forwards pause, resume, destroy and back presses to the
 * web view. Both webView and smartRefreshLayout may be null, and each step is skipped when they
 * are.
 */
package com.evdevex.redwine.ui.base

import android.os.Bundle
import android.os.Handler
import com.evdevex.library.base.mvp.Presenter
import com.evdevex.redwine.utils.extension.initialize
import com.tencent.smtt.sdk.WebView

abstract class BaseWebActivity<P : Presenter<V>, V : IPresenterView> : BaseActivity<P, V>(), BaseWebActivityInter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView()
        initWebView(webView)
        if (smartRefreshLayout != null) {
            smartRefreshLayout!!.setOnRefreshListener {
                // A refresh closes the spinner and reloads the page after a 700 ms delay.
                Handler().postDelayed({
                    smartRefreshLayout!!.finishRefresh()
                    webView?.reload()
                }, 700)
            }
        }
    }

    private fun initWebView(webView: WebView?) {
        webView?.initialize(this)
    }

    override fun onPause() {
        super.onPause()
        webView?.onPause()
    }

    override fun onResume() {
        webView?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        webView?.destroy()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back first walks the page history and only finishes the activity once the history is
        // exhausted.
        if (webView?.canGoBack() == true) {
            webView?.goBack()
        } else {
            finish()
        }
    }
}
