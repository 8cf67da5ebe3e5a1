/*
 * Tests feed MainPresenter.getVersion a canned Observable through a service lambda and record
 * every view callback, in order, as a line of text. request attaches the view, starts the call and
 * then pumps the main looper until something is recorded. Each test compares the recorded list
 * with what its status or failure should produce.
 */
package com.evdevex.redwine.utils.extension;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.evdevex.redwine.bean.BaseBean;
import com.evdevex.redwine.bean.VersionInfo;
import com.evdevex.redwine.ui.MainPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * buildRequest through MainPresenter.getVersion, with the service answering each kind of result.
 */
@RunWith(RobolectricTestRunner.class)
public class ObservableUtilsTest {
    /**
     * Each callback's text is appended here, and the tests compare the list's toString, e.g.
     * "[dismiss, error 参数错误]".
     */
    private final List<String> calls = new ArrayList<>();

    private final MainPresenter.MainView view = new MainPresenter.MainView() {
        public void onVersion(boolean toast, VersionInfo data) { calls.add("version " + data.versionCode); }
        public void onException(Throwable e) { calls.add(e.getClass().getSimpleName() + " " + e.getMessage()); }
        public void onError(String msg) { calls.add("error " + msg); }
        public void showLoading() { }
        public void dismissLoading() { calls.add("dismiss"); }
        // Throws if asked, since these tests give the presenter no lifecycle to bind to.
        @NonNull public Lifecycle getLifecycle() { throw new UnsupportedOperationException(); }
    };

    private List<String> request(Observable<BaseBean<VersionInfo>> answer) throws Exception {
        // The service lambda ignores its type argument and answers every request with the same
        // canned Observable.
        MainPresenter presenter = new MainPresenter(type -> answer);
        presenter.attachView(view);
        presenter.getVersion(false);
        // Polls at most 50 times, 20 ms apart (about one second), and idles the main looper each
        // time so callbacks posted to the main thread run; the loop stops at the first recorded
        // call.
        for (int i = 0; i < 50 && calls.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return calls;
    }

    /**
     * versionCode is fixed at 3, so a successful answer records "version 3".
     */
    private static BaseBean<VersionInfo> bean(int status, String info) {
        BaseBean<VersionInfo> bean = new BaseBean<>();
        bean.status = status;
        bean.info = info;
        bean.data = new VersionInfo();
        bean.data.versionCode = 3;
        return bean;
    }

    @Test
    public void successReachesOnSuccess() throws Exception {
        // Status 200 reaches onVersion alone; showLoading records nothing and no dismiss is
        // recorded on this path.
        assertEquals("[version 3]", request(Observable.just(bean(200, ""))).toString());
    }

    @Test
    public void notLoginReachesOnException() throws Exception {
        // Status 502 becomes a NotLoginException whose message is the bean's info, with no dismiss
        // before it.
        assertEquals("[NotLoginException 请先登录]", request(Observable.just(bean(502, "请先登录"))).toString());
    }

    @Test
    public void otherStatusReachesOnError() throws Exception {
        // Any other status, here 400, first dismisses the loading and then reports the bean's info
        // through onError.
        assertEquals("[dismiss, error 参数错误]", request(Observable.just(bean(400, "参数错误"))).toString());
    }

    @Test
    public void failedRequestReachesOnException() throws Exception {
        // An errored Observable dismisses the loading and then hands the original exception to
        // onException.
        assertEquals("[dismiss, IOException down]", request(Observable.error(new IOException("down"))).toString());
    }
}
