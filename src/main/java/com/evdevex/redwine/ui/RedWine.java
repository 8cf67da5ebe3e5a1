/*
 * Application class that builds the app-wide injector and starts the third-party SDKs when the
 * process starts. Through its LibraryApplication overrides it also supplies the API base address
 * and the login screen. applicationComponent returns null until onCreate has run.
 */
package com.evdevex.redwine.ui;

import android.app.Activity;

import cn.jpush.android.api.JPushInterface;

import com.evdevex.library.base.LibraryApplication;
import com.evdevex.redwine.di.component.ApplicationComponent;
import com.evdevex.redwine.di.component.DaggerApplicationComponent;
import com.evdevex.redwine.di.module.ApplicationModule;
import com.mob.MobSDK;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.smtt.sdk.QbSdk;

public class RedWine extends LibraryApplication {

    private ApplicationComponent applicationComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // The component is built before the SDK setup, with this application passed into
        // ApplicationModule as the builder requires.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        QbSdk.initX5Environment(getApplicationContext(), null);
        MobSDK.init(this);
        LeakCanary.install(this);
        JPushInterface.setDebugMode(false);        // 关闭日志
        JPushInterface.init(this);                                // 初始化 JPush
    }

    @Override
    public String domainUrl() {
        return "http://m.shop.example/api/";
    }

    @Override
    public Class<? extends Activity> loginActivity() {
        // Login screen class handed to LibraryApplication.
        return LoginActivity.class;
    }

    public ApplicationComponent applicationComponent(){
        return applicationComponent;
    }
}
