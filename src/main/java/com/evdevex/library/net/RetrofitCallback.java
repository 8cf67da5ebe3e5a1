/*
 * Base Retrofit callback that turns each response into either a typed onResponse(T) call or an
 * onFailure call. It first hides the presenter's loading indicator if a view is attached, then
 * treats any HTTP code other than 200 as a failure. A BaseBean body that reports no success is
 * shown as an error on the view. Status 502 also clears the login and opens the application's
 * login screen in a fresh task. Bodies of other types, and successful BaseBeans, go to the
 * abstract onResponse(T).
 */
package com.evdevex.library.net;

import android.content.Intent;

import com.evdevex.library.base.LibraryApplication;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.bean.BaseBean;
import com.evdevex.library.bean.LoginLiveData;
import com.evdevex.library.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *         Retrofit Call的回调, 处理登录状态，服务器状态码(约定) 以及其他一些通信错误
 */
public abstract class RetrofitCallback<T> implements Callback<T> {
    /**
     * Compared with BaseBean.status from the body, not with the HTTP code.
     */
    public static final int REQUEST_ERROR_NOT_LOGIN = 502;
    private static final String TAG = RetrofitCallback.class.getSimpleName();
    private Presenter presenter;

    public RetrofitCallback(Presenter presenter) {
        this.presenter = presenter;
    }

    public abstract void onResponse(T entity);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (presenter != null && presenter.isViewAttached()) {
            presenter.getView().dismissLoading();
        }
        // Only exactly 200 passes; a 201 or 204 is also reported through onFailure, with the code
        // added to the message.
        if (response.code() != 200) {
            // 服务器崩溃或者其他未知内部错误
            onFailure(call, new Throwable("\u5185\u90e8\u670d\u52a1\u5668\u9519\u8bef\uff0c\u9519\u8bef\u7801:" + response.code()));
            return;
        }
        T entity = response.body();
        if (entity instanceof BaseBean) {
            BaseBean bean = (BaseBean) entity;
            if (!bean.isSuccess()) {
                if (presenter != null && presenter.isViewAttached()) {
                    presenter.getView().onError(bean.info);
                }
                if (bean.status == REQUEST_ERROR_NOT_LOGIN) { // 未登录
                    Intent intent = new Intent(LibraryApplication.application,
                            LibraryApplication.application.loginActivity());
                    // NEW_TASK is required when starting from the application context, and
                    // CLEAR_TASK with it drops the existing back stack so the login screen stands
                    // alone.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    LibraryApplication.application.startActivity(intent);
                    LoginLiveData.get().logout();
                    ToastUtil.show(LibraryApplication.application, bean.info);
                }
                // With a presenter, the view's onError is the only error report; without one,
                // subclasses learn of the failed status through onFailure, carrying the server's
                // info text.
                if (presenter == null) {
                    onFailure(call, new Throwable(bean.info));
                }
            } else {
                onResponse(entity);
            }
        } else {
            onResponse(entity);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (presenter != null && presenter.isViewAttached()) {
            presenter.getView().dismissLoading();
        }
    }
}
