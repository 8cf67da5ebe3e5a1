/*
 * Dagger factory for the module's Gson. Each get calls provideGson again because this factory
 * caches nothing, and a null result throws instead of being returned.
 */
package com.evdevex.redwine.di.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetServiceModule_ProvideGsonFactory implements Factory<Gson> {
  private final NetServiceModule module;

  public NetServiceModule_ProvideGsonFactory(NetServiceModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideInstance(module);
  }

  public static Gson provideInstance(NetServiceModule module) {
    return proxyProvideGson(module);
  }

  public static NetServiceModule_ProvideGsonFactory create(NetServiceModule module) {
    return new NetServiceModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(NetServiceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
