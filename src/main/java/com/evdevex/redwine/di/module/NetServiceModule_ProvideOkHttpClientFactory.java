/*
 * Dagger factory for the module's OkHttpClient. get, provideInstance and proxyProvideOkHttpClient
 * form one chain that ends in provideOkHttpClient, which builds a new client on each call because
 * this factory caches nothing. A null from the module throws.
 */
package com.evdevex.redwine.di.module;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetServiceModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetServiceModule module;

  public NetServiceModule_ProvideOkHttpClientFactory(NetServiceModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return provideInstance(module);
  }

  public static OkHttpClient provideInstance(NetServiceModule module) {
    return proxyProvideOkHttpClient(module);
  }

  public static NetServiceModule_ProvideOkHttpClientFactory create(NetServiceModule module) {
    return new NetServiceModule_ProvideOkHttpClientFactory(module);
  }

  public static OkHttpClient proxyProvideOkHttpClient(NetServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
