/*
 * Response wrapper with a typed data payload; isNotLogin compares status with the not-logged-in
 * error code.
 */
package com.evdevex.redwine.bean;

import com.evdevex.library.net.RetrofitCallback;

/**
 * 带数据的接口返回
 */
public class BaseBean<T> extends com.evdevex.library.bean.BaseBean {
    public T data;

    public boolean isNotLogin() {
        return status == RetrofitCallback.REQUEST_ERROR_NOT_LOGIN;
    }
}
