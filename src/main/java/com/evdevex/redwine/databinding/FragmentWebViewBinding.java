/*
 * Base binding for the web fragment, holding the refresh layout and the web view as final fields
 * that the generated subclass sets. The constructor forwards the root and the observed-field count
 * to ViewDataBinding.
 */
package com.evdevex.redwine.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public abstract class FragmentWebViewBinding extends ViewDataBinding {
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final WebView webView;

  protected FragmentWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout smartRefreshLayout,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.smartRefreshLayout = smartRefreshLayout;
    this.webView = webView;
  }
}
