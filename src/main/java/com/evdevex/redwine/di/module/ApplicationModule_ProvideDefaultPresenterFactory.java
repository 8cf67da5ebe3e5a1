/*
 * Supplies Presenter instances from ApplicationModule. Both get and provideInstance route to
 * proxyProvideDefaultPresenter, which calls the module's provideDefaultPresenter and rejects a
 * null result with a NullPointerException. No instance is cached, so each get yields a new
 * presenter.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.library.base.mvp.Presenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideDefaultPresenterFactory implements Factory<Presenter> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDefaultPresenterFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Presenter get() {
    return provideInstance(module);
  }

  /**
   * The static form lets callers build a presenter from a module without creating a factory
   * object.
   */
  public static Presenter provideInstance(ApplicationModule module) {
    return proxyProvideDefaultPresenter(module);
  }

  public static ApplicationModule_ProvideDefaultPresenterFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideDefaultPresenterFactory(module);
  }

  public static Presenter proxyProvideDefaultPresenter(ApplicationModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDefaultPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
