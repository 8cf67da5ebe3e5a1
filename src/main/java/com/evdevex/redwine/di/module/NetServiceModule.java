/*
 * Provides the network stack: one OkHttpClient, a Gson with lenient list and int parsing, a
 * Retrofit built from both with its base URL taken from the RedWine application, and the
 * LoginService proxy that this Retrofit generates. Retrofit parses response bodies with this Gson
 * and returns RxJava 2 types.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.circleharmony.data.source.remote.parser.ArraySecurityAdapter;
import com.evdevex.circleharmony.data.source.remote.parser.IntDefault0Adapter;
import com.evdevex.redwine.ui.LoginService;
import com.evdevex.redwine.ui.RedWine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

import javax.inject.Singleton;

import dagger.Provides;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@dagger.Module
public class NetServiceModule {

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    /**
     * 列表和 int 宽松解析
     */
    @Provides
    @Singleton
    Gson provideGson() {
        // The list adapter is registered for the List type hierarchy, so it also covers ArrayList
        // and other List subtypes. The int adapter covers only the primitive int, so Integer
        // fields keep Gson's default handling.
        return new GsonBuilder()
                .registerTypeHierarchyAdapter(List.class, new ArraySecurityAdapter())
                .registerTypeAdapter(int.class, new IntDefault0Adapter())
                .create();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient, RedWine redWine) {
        return new Retrofit.Builder()
                .baseUrl(redWine.domainUrl())
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    LoginService provideLoginService(Retrofit retrofit) {
        return retrofit.create(LoginService.class);
    }
}
