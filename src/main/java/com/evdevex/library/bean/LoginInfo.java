/*
 * Holds uid and token; both stay null when nobody is logged in.
 */
package com.evdevex.library.bean;

/**
 * 登录信息
 */
public class LoginInfo {
    public String uid;
    public String token;
}
