/*
 * Supplies LoginService instances from NetServiceModule. The factory holds the module and a
 * Retrofit provider. Each get fetches a Retrofit from that provider and passes it to the module's
 * provideLoginService, and a null result is rejected with a NullPointerException. Caching is left
 * to the caller, which in DaggerApplicationComponent is a DoubleCheck wrapper.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.redwine.ui.LoginService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetServiceModule_ProvideLoginServiceFactory
    implements Factory<LoginService> {
  private final NetServiceModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetServiceModule_ProvideLoginServiceFactory(
      NetServiceModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginService get() {
    return provideInstance(module, retrofitProvider);
  }

  public static LoginService provideInstance(
      NetServiceModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit is resolved at call time rather than at construction, so building the factory
    // never creates a Retrofit.
    return proxyProvideLoginService(module, retrofitProvider.get());
  }

  public static NetServiceModule_ProvideLoginServiceFactory create(
      NetServiceModule module, Provider<Retrofit> retrofitProvider) {
    return new NetServiceModule_ProvideLoginServiceFactory(module, retrofitProvider);
  }

  public static LoginService proxyProvideLoginService(NetServiceModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideLoginService(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
