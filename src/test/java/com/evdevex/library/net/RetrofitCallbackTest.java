/*
 * Tests how RetrofitCallback sorts a Retrofit Response. A bean with status 200 reaches onResponse,
 * an HTTP error reaches onFailure with its code in the message, and a failed bean status reaches
 * the view's onError. With no presenter, a failed bean goes to onFailure. The not-login status
 * opens LoginActivity in a cleared task, removes the saved token and shows a toast. The view and
 * the callback overrides append to one shared list, so the assertions check both the order and the
 * content of the calls.
 */
package com.evdevex.library.net;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.evdevex.library.base.mvp.IView;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.bean.BaseBean;
import com.evdevex.redwine.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RetrofitCallbackTest {
    private final List<String> calls = new ArrayList<>();
    private Presenter<IView> presenter;

    @Before
    public void setUp() {
        presenter = new Presenter<>();
        presenter.attachView(new IView() {
            public void onError(String msg) { calls.add("error " + msg); }
            public void showLoading() { }
            public void dismissLoading() { calls.add("dismiss"); }
            // Any call to getLifecycle would fail the test, so none of the tested paths may use
            // it.
            @NonNull public Lifecycle getLifecycle() { throw new UnsupportedOperationException(); }
        });
    }

    /**
     * Calls Retrofit's onResponse(Call, Response) directly with a null Call, so the paths under
     * test must not touch the call. The overridden onResponse(BaseBean) is the subclass hook that
     * a successful bean reaches.
     */
    private List<String> answer(Presenter<IView> presenter, Response<BaseBean> response) {
        new RetrofitCallback<BaseBean>(presenter) {
            @Override
            public void onResponse(BaseBean entity) {
                calls.add("response " + entity.info);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {
                // super.onFailure runs first, so whatever it records comes before the failure
                // entry.
                super.onFailure(call, t);
                calls.add("failure " + t.getMessage());
            }
        }.onResponse(null, response);
        return calls;
    }

    /**
     * Response.success wraps the bean as an HTTP 200 body. The status checked by the callback is
     * the bean's own field.
     */
    private static Response<BaseBean> bean(int status, String info) {
        BaseBean bean = new BaseBean();
        bean.status = status;
        bean.info = info;
        return Response.success(bean);
    }

    @Test
    public void successReachesOnResponse() {
        assertEquals("[dismiss, response ok]", answer(presenter, bean(200, "ok")).toString());
    }

    @Test
    public void httpErrorReachesOnFailureWithItsCode() {
        // The expected list has two dismiss entries before the failure entry, which onFailure
        // appends only after super.onFailure returns.
        assertEquals("[dismiss, dismiss, failure 内部服务器错误，错误码:500]",
                answer(presenter, Response.error(500, ResponseBody.create(null, ""))).toString());
    }

    @Test
    public void failedBeanReachesTheView() {
        assertEquals("[dismiss, error 参数错误]", answer(presenter, bean(400, "参数错误")).toString());
    }

    @Test
    public void failedBeanWithoutPresenterReachesOnFailure() {
        // With no presenter there is no view to dismiss or notify, so only onFailure records
        // anything.
        assertEquals("[failure 参数错误]", answer(null, bean(400, "参数错误")).toString());
    }

    @Test
    public void notLoginOpensLoginInAClearedTaskAndDropsTheLogin() {
        Application app = RuntimeEnvironment.getApplication();
        // A token is saved first so its removal can be checked.
        app.getSharedPreferences("login", Context.MODE_PRIVATE).edit().putString("token", "t").commit();
        answer(presenter, bean(RetrofitCallback.REQUEST_ERROR_NOT_LOGIN, "请先登录"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP,
                intent.getFlags());
        assertFalse(app.getSharedPreferences("login", Context.MODE_PRIVATE).contains("token"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }
}
