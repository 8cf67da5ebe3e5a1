/*
 * Drives LoginActivity under Robolectric and reads its web view through the shadow of the platform
 * WebView returned by getView. The WeChat test first calls the JavaScript bridge's third-party
 * login. It then fills ShareSDK's WeChat platform database with a user and calls the platform's
 * listener directly. It checks the escaped thirdLogin call handed to the page and the toasts for
 * failure and cancel. The back test uses TextToastShadow so the exit toast has a view.
 */
package com.evdevex.redwine.ui;

import android.os.Looper;
import android.widget.FrameLayout;

import com.evdevex.redwine.utils.JavascriptInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The cast to android.webkit.WebView is what lets Robolectric's ShadowWebView apply to the
     * wrapped view.
     */
    private static ShadowWebView web(LoginActivity activity) {
        return shadowOf((android.webkit.WebView) activity.getWebView().getView());
    }

    @Test
    public void weChatLoginCallsThirdLoginWithEscapedValues() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        assertEquals("https://m.shop.example/home/login/index", web(activity).getLastLoadedUrl());
        new JavascriptInterface(activity).appThirdLogin("");
        // No WeChat here: the sign-in service answers with an error.
        assertEquals("登录失败!", ShadowToast.getTextOfLatestToast());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // The values hold a quote, a backslash and a newline, so escaping can be checked. Traced:
        // o'1 becomes o\'1, A\B plus a newline plus C becomes A\\B\nC, and gender "f" is sent as
        // 2.
        wechat.getDb().put("userId", "o'1");
        wechat.getDb().put("userName", "A\\B\nC");
        wechat.getDb().put("userGender", "f");
        wechat.getDb().put("userIcon", "http://img/1.png");
        wechat.getPlatformActionListener().onComplete(wechat, Platform.ACTION_USER_INFOR, new HashMap<>());
        // The page call is only visible once the main looper has run, so it is idled before
        // reading the last evaluated JavaScript.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:thirdLogin('o\\'1','A\\\\B\\nC',2,'http://img/1.png')", web(activity).getLastEvaluatedJavascript());

        wechat.getPlatformActionListener().onCancel(wechat, Platform.ACTION_USER_INFOR);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("取消授权!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(shadows = TextToastShadow.class)
    public void backGoesBackInThePageElsePressTwiceToExit() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Two history entries let the web view go back once, so the first press navigates in the
        // page instead of showing the exit toast.
        web(activity).pushEntryToHistory("http://m.shop.example/home/login/index");
        web(activity).pushEntryToHistory("http://m.shop.example/home/login/reg");
        activity.onBackPressed();
        assertEquals(1, web(activity).getGoBackInvocations());
        activity.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // As in MainActivityTest, the toast's view is given a parent, as a shown toast's view
        // would have, before the third press is expected to finish the activity.
        new FrameLayout(activity).addView(ShadowToast.getLatestToast().getView());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
