/*
 * Contract for screens that expose a SmartRefreshLayout and a Tencent WebView; either may be null.
 */
package com.evdevex.redwine.ui.base;

import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public interface BaseWebFragmentInter {

    @Nullable
    SmartRefreshLayout getSmartRefreshLayout();

    @Nullable
    WebView getWebView();
}
