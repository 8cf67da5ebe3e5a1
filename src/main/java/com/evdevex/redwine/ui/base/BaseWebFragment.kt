/*
 * Fragment counterpart of BaseWebActivity: once the view exists, it initializes the webView member
 * against the host activity and links pull-to-refresh to a delayed reload. It mirrors pause,
 * resume and destroy onto the web view, skipping each step when a member is null.
 */
package com.evdevex.redwine.ui.base

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.evdevex.library.base.mvp.Presenter
import com.evdevex.redwine.utils.extension.initialize
import com.tencent.smtt.sdk.WebView

abstract class BaseWebFragment<P : Presenter<V>, V : IPresenterView> : BaseFragment<P, V>(), BaseWebFragmentInter {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initWebView(webView)
        if (smartRefreshLayout != null) {
            smartRefreshLayout!!.setOnRefreshListener {
                Handler().postDelayed({
                    smartRefreshLayout!!.finishRefresh()
                    webView?.reload()
                }, 700)
            }
        }
    }

    private fun initWebView(webView: WebView?) {
        // requireActivity throws when the fragment is detached, but onViewCreated runs while it is
        // attached.
        webView?.initialize(requireActivity())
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
}
