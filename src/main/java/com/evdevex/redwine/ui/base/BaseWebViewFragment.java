/*
 * Fragment that inflates a data-binding layout holding a WebView, turns on JavaScript, database
 * and DOM storage, installs client objects and loads a URL. The clients and the URL are read only
 * in initWebView, which runs from onViewCreated, so they must be set before the view is created. A
 * client left unset falls back to AppWebViewClient or AppWebChromeClient. Pause, resume and
 * destroy are passed on to the WebView.
 */
package com.evdevex.redwine.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evdevex.redwine.R;
import com.evdevex.redwine.databinding.FragmentWebViewBinding;
import com.evdevex.redwine.di.component.FragmentComponent;
import com.evdevex.redwine.utils.AppWebChromeClient;
import com.evdevex.redwine.utils.AppWebViewClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BaseWebViewFragment extends BaseFragment {
    private WebChromeClient mChromeClient;
    private WebViewClient mWebViewClient;

    public void setWebViewClient(WebViewClient webViewClient) {
        this.mWebViewClient = webViewClient;
    }

    public void setChromeClient(WebChromeClient webChromeClient) {
        this.mChromeClient = webChromeClient;
    }

    public FragmentWebViewBinding binding;

    /**
     * Defaults to empty, and setUrl after onViewCreated does not reload the page.
     */
    private String url = "";

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_web_view, container, false);
        return binding.getRoot();
    }

    @Override
    protected void inject(@NonNull FragmentComponent component) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // binding is set in onCreateView, which runs before this, so the WebView exists here.
        initWebView(binding.webView);
    }

    private void initWebView(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDatabaseEnabled(true); //开启数据库缓存
        webSettings.setDomStorageEnabled(true); //开起本地存储
        // Only null clients get defaults, so a client passed in through a setter is kept.
        if (mWebViewClient == null)
            mWebViewClient = new AppWebViewClient(requireActivity());
        if (mChromeClient == null)
            mChromeClient = new AppWebChromeClient(requireActivity());
        webView.setWebViewClient(mWebViewClient);
        webView.setWebChromeClient(mChromeClient);
        webView.loadUrl(url);
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.webView.onPause();
    }

    @Override
    public void onResume() {
        // The WebView resumes before super.onResume runs.
        binding.webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed when the fragment's view is torn down.
        binding.webView.destroy();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (binding.webView != null) {
            binding.webView.destroy();
        }
        super.onDestroy();
    }
}
