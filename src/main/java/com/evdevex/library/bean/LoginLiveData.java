/*
 * Single shared LiveData of the login state, backed by the "login" preferences file. load reads
 * uid and token from that file without changing the LiveData value. logout wipes the file and
 * gives observers an empty LoginInfo.
 */
package com.evdevex.library.bean;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import com.evdevex.library.base.LibraryApplication;

/**
 * 登录状态，保存在 SharedPreferences 中
 */
public class LoginLiveData extends LiveData<LoginInfo> {
    private static final String PREFERENCES = "login";
    private static LoginLiveData instance;

    public static synchronized LoginLiveData get() {
        if (instance == null) instance = new LoginLiveData();
        return instance;
    }

    private SharedPreferences preferences() {
        return LibraryApplication.application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * 读取保存的登录信息，未登录时返回空的 LoginInfo
     */
    public LoginInfo load() {
        SharedPreferences preferences = preferences();
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.uid = preferences.getString("uid", null);
        loginInfo.token = preferences.getString("token", null);
        return loginInfo;
    }

    public void logout() {
        preferences().edit().clear().apply();
        // postValue lets logout run on any thread; observers receive the empty value on the main
        // thread.
        postValue(new LoginInfo());
    }
}
