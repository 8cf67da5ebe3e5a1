/*
 * Runs MainActivity against a local ShopServer that serves stub files. The JVM's HTTP proxy
 * properties point at that server, so the app's plain-HTTP requests land on it. Each test gets a
 * fresh server on a free port before it runs, and the server is stopped and the proxy cleared
 * afterwards. Tests pump the main looper with sleeps so replies posted from other threads arrive.
 * Each tab's MainHomeFragment is then found by its "index" argument, and its loaded URL or reload
 * count is read from the platform web view's shadow.
 */
package com.evdevex.redwine.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.evdevex.redwine.R;
import com.sun.net.httpserver.HttpServer;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import shop.ShopServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * sameVersionShowsNothing replaces this server mid-test, and stopServer stops whichever one is
     * current.
     */
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and the real port is read back from the bound
        // address.
        server = ShopServer.start(0, new File("stubs/shop"));
        proxy(server.getAddress().getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so the proxy does not leak into later tests that run in the same JVM.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Only the http.* properties are set, so only plain-HTTP requests are sent through this proxy.
     */
    private static void proxy(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }


    /**
     * Fifteen rounds of idle with a 100 ms sleep, about 1.5 s, give network calls time to finish
     * and their main-thread callbacks time to run.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static String url(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    private static int reloads(WebView webView) {
        return shadowOf((android.webkit.WebView) webView.getView()).getReloadInvocations();
    }

    /**
     * Returns null when no fragment carries the asked index.
     */
    private static MainHomeFragment tab(MainActivity activity, int index) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) return (MainHomeFragment) f;
        }
        return null;
    }

    @Test
    public void startsOnHomeTabAndAsksForNewerVersion() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        assertNotNull(((RedWine) activity.getApplication()).applicationComponent());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_home)).isChecked());
        assertEquals("http://m.shop.example/", url(tab(activity, 0).getWebView()));
        // ShopServer.received holds one entry per request. The asserted string expects a POST to
        // the version endpoint with type=android.
        assertTrue(ShopServer.received.contains("POST /api/login/getversion type=android"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Pressing the positive button should start an ACTION_VIEW intent for the APK link, which
        // is read back from the activity's started intents.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://m.shop.example/download/redwine.apk", download.getDataString());
    }

    @Test
    public void sameVersionShowsNothing() throws Exception {
        File dir = Files.createTempDirectory("shop").toFile();
        // A stub directory holding only a version file with versionCode 1, which the test expects
        // to match the app's own version, so no dialog appears.
        Files.write(new File(dir, "version-android.json").toPath(), "{\"versionCode\":1}".getBytes());
        server.stop(0);
        // The new server listens on a new port, so the proxy properties are pointed at it again.
        server = ShopServer.start(0, dir);
        proxy(server.getAddress().getPort());
        Robolectric.setupActivity(MainActivity.class);
        idle();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void failedVersionCheckToasts() throws Exception {
        // With the server stopped, requests to the proxy port fail, and the network error toast is
        // expected.
        server.stop(0);
        Robolectric.setupActivity(MainActivity.class);
        idle();
        assertEquals("网络连接异常，请检查手机网络设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tabsLoadTheirPagesAndReloadWhenCheckedAgain() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        // Clicking the classify radio button shows tab index 1 and hides the home tab.
        activity.findViewById(R.id.radio_classify).performClick();
        idle();
        MainHomeFragment classify = tab(activity, 1);
        assertTrue(classify.isVisible());
        assertFalse(tab(activity, 0).isVisible());
        assertEquals("http://m.shop.example/home/goods/cate", url(classify.getWebView()));
        activity.findViewById(R.id.radio_home).performClick();
        idle();
        // Checking home again reloads its web view rather than loading a new URL, so exactly one
        // reload is counted.
        assertEquals(1, reloads(tab(activity, 0).getWebView()));
    }

    @Test
    public void indexExtraChecksThatTab() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The index arrives as a string extra. Here it reaches an existing activity through
        // newIntent, while the second activity below receives "2" in its starting intent, so both
        // paths are covered.
        controller.newIntent(new Intent().putExtra("index", "3"));
        idle();
        RadioGroup group = controller.get().findViewById(R.id.main_radio_group);
        assertEquals(R.id.radio_my, group.getCheckedRadioButtonId());
        assertEquals("http://m.shop.example/home/ucenter/index", url(tab(controller.get(), 3).getWebView()));
        MainActivity created = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("index", "2")).setup().get();
        idle();
        assertEquals(R.id.radio_car, ((RadioGroup) created.findViewById(R.id.main_radio_group)).getCheckedRadioButtonId());
        assertTrue(tab(created, 2).isVisible());
        assertEquals("http://m.shop.example/home/order/cart", url(tab(created, 2).getWebView()));
    }

    @Test
    @Config(shadows = TextToastShadow.class)
    public void backTwiceExits() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The window manager holds a shown toast's view; Robolectric's does not, so attach it here.
        new FrameLayout(activity).addView(ShadowToast.getLatestToast().getView());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkOpensOtherWebActivityAndReloadsOnReturn() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        MainHomeFragment home = tab(activity, 0);
        // The client is called directly, as the web view would on a link, and should start
        // OtherWebActivity with the link in its "url" extra.
        WebViewClient client = home.getWebView().getWebViewClient();
        client.shouldOverrideUrlLoading(home.getWebView(), "http://m.shop.example/goods/1");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(OtherWebActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://m.shop.example/goods/1", started.getStringExtra("url"));
        // The return is simulated by handing the fragment an activity result directly, with
        // request code 12 and result code 0. The fragment is expected to reload once.
        home.onActivityResult(12, 0, null);
        assertEquals(1, reloads(home.getWebView()));
    }
}
