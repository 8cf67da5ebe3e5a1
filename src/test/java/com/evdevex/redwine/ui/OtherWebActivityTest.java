/*
 * Opens OtherWebActivity with the intent built by its companion's generateIntent and checks its
 * web view through the platform WebView shadow. A helper fakes a drag on the SmartRefreshLayout to
 * see whether a refresh reloads the page, which only order-page URLs should do. Further tests
 * cover new intents, back navigation and both payment paths. The WeChat path runs with a fake
 * WeChat package installed and its signature check shadowed to pass. The Alipay path finishes off
 * the main thread. Both end with paySuccess called on the page with the order id and type.
 */
package com.evdevex.redwine.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.evdevex.redwine.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OtherWebActivityTest {

    /**
     * setup runs create, start and resume, and the controller is returned so tests can also
     * deliver a new intent.
     */
    private static ActivityController<OtherWebActivity> open(String url) {
        return Robolectric.buildActivity(OtherWebActivity.class,
                OtherWebActivity.Companion.generateIntent(RuntimeEnvironment.getApplication(), url)).setup();
    }

    private static ShadowWebView web(OtherWebActivity activity) {
        return shadowOf((android.webkit.WebView) activity.getWebView().getView());
    }

    /** Pulls the page down by 400 px and lets the refresh's delay pass; true when it reloaded. */
    private static boolean pullReloads(OtherWebActivity activity) {
        SmartRefreshLayout layout = activity.getSmartRefreshLayout();
        long t = SystemClock.uptimeMillis();
        // All events share one timestamp and a fixed x. The drag goes from y=10 to y=410 in two
        // moves, 190 then 210 px, and is released at the bottom.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 410, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 410, 0));
        // idleFor advances the looper clock by 1 s, so delayed refresh tasks run without a real
        // wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Each call in the test below uses its own activity, so the reload count starts at 0 every
        // time.
        return web(activity).getReloadInvocations() == 1;
    }

    @Test
    public void loadsItsUrlAndRefreshesOrderPagesOnly() {
        OtherWebActivity activity = open("http://m.shop.example/home/order/index/type/1").get();
        assertEquals("http://m.shop.example/home/order/index/type/1", web(activity).getLastLoadedUrl());
        assertTrue(pullReloads(activity));
        assertTrue(pullReloads(open("http://m.shop.example/home/order").get()));
        assertFalse(pullReloads(open("http://m.shop.example/home/goods/1").get()));
        // A null URL gives no refresh either.
        assertFalse(pullReloads(open(null).get()));
    }

    @Test
    public void newIntentLoadsItsUrl() {
        ActivityController<OtherWebActivity> controller = open("http://m.shop.example/a");
        // The existing activity serves as the context, and the last loaded URL should switch to
        // the new one.
        controller.newIntent(OtherWebActivity.Companion.generateIntent(controller.get(), "http://m.shop.example/b"));
        assertEquals("http://m.shop.example/b", web(controller.get()).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInThePageThenCloses() {
        OtherWebActivity activity = open("http://m.shop.example/a").get();
        web(activity).pushEntryToHistory("http://m.shop.example/a");
        web(activity).pushEntryToHistory("http://m.shop.example/b");
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With the history step used up, the second press is expected to finish the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(shadows = GenuineWeChatShadow.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public void weChatPaySendsThePageSignAndItsResultCallsPaySuccess() {
        // The fake package carries the pay entry class name in its metadata, and the payment
        // launch is expected to target that class, as asserted below.
        ApplicationInfo weChat = new ApplicationInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.metaData = new Bundle();
        weChat.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        PackageInfo info = new PackageInfo();
        info.packageName = weChat.packageName;
        info.applicationInfo = weChat;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        OtherWebActivity activity = open("http://m.shop.example/home/order/pay").get();
        // The JSON names order 9 of type goods and the "wechat" payment, and its config's sign is
        // expected to come back as the _wxapi_payreq_sign extra.
        activity.pay(activity, "{\"order_type\":\"goods\",\"order_id\":\"9\",\"payment\":\"wechat\","
                + "\"config\":{\"appid\":\"wx1\",\"partnerid\":\"p\",\"prepayid\":\"pp\",\"package\":\"Sign=WXPay\","
                + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"S1GN\"}}");
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.mm.Pay", sent.getComponent().getClassName());
        assertEquals("S1GN", sent.getStringExtra("_wxapi_payreq_sign"));
        // A separate WXPayEntryActivity gets a response with errCode 0. It should finish, and
        // after the looper runs, the paying activity should call paySuccess.
        WXPayEntryActivity entry = Robolectric.setupActivity(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(entry.isFinishing());
        assertEquals("javascript:paySuccess(\"9\",\"goods\")", web(activity).getLastEvaluatedJavascript());
    }

    @Test
    public void aliPayRunsOffTheMainThreadThenCallsPaySuccess() throws Exception {
        OtherWebActivity activity = open("http://m.shop.example/home/order/pay").get();
        activity.pay(activity, "{\"order_type\":\"goods\",\"order_id\":\"7\",\"payment\":\"alipay\",\"info\":\"app_id=1\"}");
        // Nothing has been evaluated right after pay returns, which shows the payment does not
        // complete synchronously on the main thread.
        assertNull(web(activity).getLastEvaluatedJavascript());
        // Polls up to 100 times at 100 ms, about 10 s, idling the looper each time so the result
        // posted from the background thread can run.
        for (int i = 0; i < 100 && web(activity).getLastEvaluatedJavascript() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("javascript:paySuccess(\"7\",\"goods\")", web(activity).getLastEvaluatedJavascript());
    }
}
