/*
 * Tests the MVP base classes as MainActivity and its first tab use them. The presenter is attached
 * to the activity while it lives and detached after destroy. Loading calls from the activity and
 * from the fragment share one dialog, so a second show adds nothing and the fragment's dismiss
 * closes it. onException turns some exceptions into toasts and ignores others.
 */
package com.evdevex.library.base.mvp;

import android.app.ProgressDialog;

import com.evdevex.redwine.exception.NotLoginException;
import com.evdevex.redwine.ui.MainActivity;
import com.evdevex.redwine.ui.MainHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;

import static org.junit.Assert.*;

/**
 * MVPActivity / MVPFragment through BaseActivity / BaseFragment, as MainActivity and its tabs use them.
 */
@RunWith(RobolectricTestRunner.class)
public class MVPBasesTest {

    @Test
    public void presenterLivesWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Presenter<?> presenter = controller.get().mPresenter;
        assertTrue(presenter.isViewAttached());
        assertSame(controller.get(), presenter.getView());
        // The full pause, stop and destroy chain is driven so that detaching happens on the real
        // lifecycle path.
        controller.pause().stop().destroy();
        assertFalse(presenter.isViewAttached());
    }

    @Test
    public void loadingShowsOnceAndIsDismissedAlsoFromAFragment() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // After setup, the first fragment in the manager is expected to be the home tab.
        MainHomeFragment tab = (MainHomeFragment) activity.getSupportFragmentManager().getFragments().get(0);
        activity.showLoading();
        tab.showLoading();
        // Two showLoading calls, one of them from the fragment, must leave exactly one dialog
        // shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        tab.dismissLoading();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void knownFailuresBecomeToasts() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.onException(new SocketTimeoutException());
        assertEquals("哎呀，服务器偷懒了。", ShadowToast.getTextOfLatestToast());
        activity.onException(new NotLoginException("请先登录"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // An exception that has no mapping shows no toast, so the latest toast text is still the
        // previous one.
        activity.onException(new IllegalStateException("其他"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
