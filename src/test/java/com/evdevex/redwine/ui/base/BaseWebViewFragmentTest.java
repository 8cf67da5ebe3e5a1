/*
 * Attaches BaseWebViewFragment to a bare FragmentActivity's content view and checks the web view
 * it builds. A URL set before showing is loaded. AppWebViewClient is the default client unless
 * another was set earlier. The client keeps web links in the view and sends other schemes to the
 * system as ACTION_VIEW intents.
 */
package com.evdevex.redwine.ui.base;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.evdevex.redwine.utils.AppWebViewClient;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseWebViewFragmentTest {

    /**
     * commitNow runs the transaction synchronously, so the fragment's binding exists when this
     * returns.
     */
    private static BaseWebViewFragment show(BaseWebViewFragment fragment) {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loadsItsUrlWithTheDefaultClients() {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        // The URL is set before the fragment has a view and must be applied once the view is
        // created.
        fragment.setUrl("http://m.shop.example/home/news");
        show(fragment);
        assertEquals("http://m.shop.example/home/news",
                shadowOf((android.webkit.WebView) fragment.binding.webView.getView()).getLastLoadedUrl());
        assertTrue(fragment.binding.webView.getWebViewClient() instanceof AppWebViewClient);
    }

    @Test
    public void keepsAClientSetBeforeItsView() {
        BaseWebViewFragment fragment = new BaseWebViewFragment();
        WebViewClient client = new WebViewClient();
        // A client set before the view exists; assertSame checks the very same instance was kept
        // rather than replaced by the default.
        fragment.setWebViewClient(client);
        show(fragment);
        assertSame(client, fragment.binding.webView.getWebViewClient());
    }

    @Test
    public void webLinksStayInTheViewOthersGoToTheSystem() {
        BaseWebViewFragment fragment = show(new BaseWebViewFragment());
        WebViewClient client = fragment.binding.webView.getWebViewClient();
        // Both calls return true. The https link is loaded in the same view, while tel: starts an
        // activity instead.
        assertTrue(client.shouldOverrideUrlLoading(fragment.binding.webView, "https://m.shop.example/a"));
        assertEquals("https://m.shop.example/a",
                shadowOf((android.webkit.WebView) fragment.binding.webView.getView()).getLastLoadedUrl());
        assertTrue(client.shouldOverrideUrlLoading(fragment.binding.webView, "tel:10086"));
        Intent dial = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertEquals("tel:10086", dial.getDataString());
    }
}
