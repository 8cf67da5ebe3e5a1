/*
 * Robolectric tests call each JavascriptInterface bridge method with the argument a page would
 * pass: a JSON string, or an empty string where no data is needed. Each test then checks what
 * followed: the activity started next with its extras and flags, which activities are finishing,
 * and the alias kept in the "jpush" preferences. setUp gives every test a fresh activity, bridge
 * and preferences, so no test sees another's starts or alias.
 */
package com.evdevex.redwine.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evdevex.redwine.ui.LoginActivity;
import com.evdevex.redwine.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JavascriptInterfaceTest {
    private Activity activity;
    private JavascriptInterface bridge;
    private SharedPreferences push;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        bridge = new JavascriptInterface(activity);
        // JPushInterface.setAlias and deleteAlias keep the alias under "alias" in these
        // preferences, so the tests read the bridge's alias changes here.
        push = activity.getSharedPreferences("jpush", Context.MODE_PRIVATE);
    }

    /**
     * A start from the activity is recorded on the activity's shadow, while a start from the
     * application context is recorded on the application's shadow, so both are checked; the result
     * is null when neither started anything.
     */
    private Intent nextStarted() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null ? intent : shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void appLoginClosesEverythingDropsTheAliasAndOpensLogin() {
        // A second live activity shows that appLogin finishes more than the bridge's own activity.
        Activity other = Robolectric.setupActivity(Activity.class);
        // Seeds alias "u1" so the test can see appLogin remove it.
        push.edit().putString("alias", "u1").commit();
        bridge.appLogin("");
        assertTrue(activity.isFinishing());
        assertTrue(other.isFinishing());
        assertNull(push.getString("alias", null));
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // The login screen is expected to open in a new task, since every activity that could host
        // it is finishing.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void appLoginSuccessSetsTheAliasAndOpensMain() {
        bridge.appLoginSuccess("{\"alias\":\"u1\"}");
        assertEquals("u1", push.getString("alias", null));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLoginChangeMenuOpensMainOnTheTab() {
        bridge.appLoginChangeMenu("{\"type\":\"2\"}");
        Intent intent = nextStarted();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("index"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appBackGoesBack() {
        bridge.appBack("");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appShareOpensTheShareSheet() {
        // The "path" image is sent but not checked, since the share intent only carries the
        // subject and the text.
        bridge.appShare("{\"title\":\"红酒\",\"descr\":\"好酒\",\"url\":\"http://m.shop.example/goods/1\",\"path\":\"http://img/1.png\"}");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("红酒", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // OnekeyShare.show sends text + "\n" + url when text is set, which is how descr and url
        // end up joined by one newline here.
        assertEquals("好酒\nhttp://m.shop.example/goods/1", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
