/*
 * Shows one web page in a WebView inside a pull-to-refresh layout, with its URL and position index
 * passed in through the arguments that newInstance sets. Links clicked inside the page do not
 * navigate here; they open OtherWebActivity, and when that returns the page is loaded or reloaded.
 * The fragment also listens to an activity-wide MainViewModel and reloads only when a refresh
 * event carries its own index. The binding must exist before onViewCreated and the other overrides
 * touch the WebView.
 */
package com.evdevex.redwine.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.evdevex.library.base.mvp.Presenter
import com.evdevex.redwine.R
import com.evdevex.redwine.databinding.FragmentWebViewBinding
import com.evdevex.redwine.di.component.FragmentComponent
import com.evdevex.redwine.ui.base.BaseWebFragment
import com.evdevex.redwine.ui.base.IPresenterView
import com.evdevex.redwine.utils.MainViewModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class MainHomeFragment : BaseWebFragment<Presenter<IPresenterView>, IPresenterView>(), WebRefresh {
    private lateinit var binding: FragmentWebViewBinding
    private lateinit var mainViewModel: MainViewModel
    /**
     * Read lazily from the arguments; null if no arguments were set.
     */
    private val url: String? by lazy { arguments?.getString("url") }
    /**
     * Defaults to 0 when the key is absent, but is null when there are no arguments, so it then
     * never matches an event.
     */
    private val index: Int? by lazy { arguments?.getInt("index", 0) }

    override fun inject(component: FragmentComponent) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // Each URL the page tries to open goes to a separate activity under request code
                // 12; returning true keeps this WebView on its current page.
                startActivityForResult(OtherWebActivity.generateIntent(requireContext(), url), 12)
                return true
            }
        }
        // Scoped to the activity, so every home fragment sharing it receives the same refreshHome
        // events.
        mainViewModel = ViewModelProviders.of(requireActivity()).get(MainViewModel::class.java)
        mainViewModel.refreshHome.observe(this, androidx.lifecycle.Observer {
            val  first= it.first
            // Example: an event whose first is 2 is handled only by the fragment created with
            // newInstance(2, ...).
            if(first==index){
                // An empty current URL means nothing has loaded yet, so the first load is done
                // instead of a reload.
                if (TextUtils.isEmpty(binding.webView.url)) {
                    binding.webView.loadUrl(url)
                } else {
                    binding.webView.reload()
                }
            }
        })
    }

    override fun getWebView(): WebView? {
        return binding.webView
    }

    override fun getSmartRefreshLayout(): SmartRefreshLayout? {
        return binding.smartRefreshLayout
    }

    companion object {
        fun newInstance(index: Int, url: String): Fragment {
            val fragment = MainHomeFragment()
            fragment.arguments = bundleOf("url" to url, "index" to index)
            return fragment
        }
    }

    override fun refreshUrl() {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Runs for any request and result code, so returning from the link activity always
        // refreshes the page.
        if (TextUtils.isEmpty(binding.webView.url)) {
            binding.webView.loadUrl(url)
        } else {
            binding.webView.reload()
        }
    }
}
