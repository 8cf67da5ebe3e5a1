package com.evdevex.redwine.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.evdevex.redwine.ui.OtherWebActivity;
import com.tencent.smtt.sdk.WebChromeClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppWebChromeClientTest {
    private OtherWebActivity activity;
    private AppWebChromeClient client;
    private Uri[] answer;
    private boolean answered;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(OtherWebActivity.class,
                new Intent().putExtra("url", "http://m.shop.example/home/ucenter/info")).setup().get();
        client = new AppWebChromeClient(activity);
    }

    private ShadowActivity.IntentForResult choose(String type) {
        client.onShowFileChooser(activity.getWebView(), value -> {
            answered = true;
            answer = value;
        }, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{type}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void pickedImagesGoBackToThePage() {
        ShadowActivity.IntentForResult request = choose("image/*");
        assertEquals(AppWebChromeClient.REQUEST_IMAGE, request.requestCode);
        assertEquals("image/*", request.intent.getType());
        Uri picked = Uri.fromFile(new File("/sdcard/a.jpg"));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answer);
    }

    @Test
    public void videoIsAskedForOneFileAndNothingPickedAnswersNull() {
        ShadowActivity.IntentForResult request = choose("video/*");
        assertEquals(AppWebChromeClient.REQUEST_VIDEO, request.requestCode);
        assertFalse(request.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, true));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(answered);
        assertNull(answer);
    }

    @Test
    public void pageTitleBecomesTheScreenTitle() {
        client.onReceivedTitle(activity.getWebView(), "我的订单");
        assertEquals("我的订单", activity.getTitle());
    }
}
