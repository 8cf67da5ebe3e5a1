/*
 * Stores itself in the static application field when created and keeps, through lifecycle
 * callbacks, a list of each activity from creation to destruction. finishAllActivity uses that
 * list to close them all. Subclasses supply the API root address and the login activity class.
 * Code that reads application, such as LoginLiveData, needs onCreate to have run first.
 */
package com.evdevex.library.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础 Application：提供全局实例、接口域名、登录页，并记录存活的 Activity 以便全部关闭
 */
public abstract class LibraryApplication extends Application {
    public static LibraryApplication application;

    /**
     * Added to in onActivityCreated and removed from in onActivityDestroyed, so it holds only
     * activities not yet destroyed.
     */
    private final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /**
     * 接口的根地址
     */
    public abstract String domainUrl();

    /**
     * 未登录时打开的登录页
     */
    public abstract Class<? extends Activity> loginActivity();

    /**
     * 关闭所有存活的 Activity
     */
    public void finishAllActivity() {
        // Loops over a copy, so removals made by onActivityDestroyed cannot disturb this
        // iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
