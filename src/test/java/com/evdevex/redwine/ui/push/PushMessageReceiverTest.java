/*
 * Sends the push library's notification-opened broadcast with a JSON extra holding a URL that has
 * no scheme. It then checks that MainActivity and OtherWebActivity were both started. Idling the
 * main looper delivers the broadcast, and the started activities are read back from the
 * application's shadow.
 */
package com.evdevex.redwine.ui.push;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.evdevex.redwine.ui.MainActivity;
import com.evdevex.redwine.ui.OtherWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessageReceiverTest {

    @Test
    public void openedNotificationOpensMainThenItsUrl() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED")
                .putExtra("cn.jpush.android.EXTRA", "{\"url\":\"m.shop.example/home/goods/3\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowApplication shadow = shadowOf(app);
        // getNextStartedActivity gives the latest first.
        Intent web = shadow.getNextStartedActivity();
        assertEquals(OtherWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.shop.example/home/goods/3", web.getStringExtra("url"));
        // The second poll returns the earlier start, so MainActivity was started before
        // OtherWebActivity.
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
