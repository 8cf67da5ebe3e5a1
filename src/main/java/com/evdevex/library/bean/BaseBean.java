/*
 * Any status other than 200, the default 0 included, counts as failure.
 */
package com.evdevex.library.bean;

/**
 * 接口返回的基础结构，status 为 200 时成功
 */
public class BaseBean {
    public int status;
    public String info;

    public boolean isSuccess() {
        return status == 200;
    }
}
