/*
 * Dagger factory that returns the RedWine application from an ApplicationModule. get,
 * provideInstance and proxyProvideApplication each call the module's provideApplication again,
 * with no caching in this class, and a null result throws instead of being returned.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.redwine.ui.RedWine;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<RedWine> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RedWine get() {
    return provideInstance(module);
  }

  public static RedWine provideInstance(ApplicationModule module) {
    return proxyProvideApplication(module);
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }

  public static RedWine proxyProvideApplication(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
