/*
 * Declares the application-wide injector built from ApplicationModule and NetServiceModule. Its
 * methods hand out the application object, HTTP client, Gson, Retrofit and LoginService, and only
 * these methods are visible to the dependent activity and fragment components.
 */
package com.evdevex.redwine.di.component;

import com.google.gson.Gson;
import com.evdevex.redwine.di.module.ApplicationModule;
import com.evdevex.redwine.di.module.NetServiceModule;
import com.evdevex.redwine.di.scope.AppScope;
import com.evdevex.redwine.ui.LoginService;
import com.evdevex.redwine.ui.RedWine;

import dagger.Component;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@Singleton
@AppScope
@Component(modules = {
        ApplicationModule.class,
        NetServiceModule.class
})
public interface ApplicationComponent {

    RedWine provideApplication();

    OkHttpClient okHttpClient();

    Gson gson();

    Retrofit retrofit();

    LoginService loginService();
}
