/*
 * Supplies Retrofit instances from NetServiceModule. The factory keeps the module plus providers
 * for Gson, OkHttpClient and the application. Each get resolves all three and passes them to the
 * module's provideRetrofit, throwing a NullPointerException if that returns null. The factory
 * keeps no instance, so every get builds a new Retrofit unless the caller wraps it, as
 * DaggerApplicationComponent does with DoubleCheck.
 */
package com.evdevex.redwine.di.module;

import com.google.gson.Gson;
import com.evdevex.redwine.ui.RedWine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class NetServiceModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetServiceModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RedWine> redWineProvider;

  public NetServiceModule_ProvideRetrofitFactory(
      NetServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RedWine> redWineProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.redWineProvider = redWineProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, gsonProvider, okHttpClientProvider, redWineProvider);
  }

  public static Retrofit provideInstance(
      NetServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RedWine> redWineProvider) {
    // Java evaluates arguments left to right, so the Gson is requested first, then the client,
    // then the application; a provider that throws stops the later ones from being asked.
    return proxyProvideRetrofit(
        module, gsonProvider.get(), okHttpClientProvider.get(), redWineProvider.get());
  }

  public static NetServiceModule_ProvideRetrofitFactory create(
      NetServiceModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RedWine> redWineProvider) {
    return new NetServiceModule_ProvideRetrofitFactory(
        module, gsonProvider, okHttpClientProvider, redWineProvider);
  }

  public static Retrofit proxyProvideRetrofit(
      NetServiceModule instance, Gson gson, OkHttpClient okHttpClient, RedWine redWine) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient, redWine),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
