/*
 * Creates MainPresenter objects from a LoginService provider. Both get and provideInstance fetch a
 * service from the provider at call time and build a new presenter each time, with no caching.
 * newMainPresenter skips the provider and uses a service the caller already holds.
 */
package com.evdevex.redwine.ui;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<LoginService> loginServiceProvider;

  public MainPresenter_Factory(Provider<LoginService> loginServiceProvider) {
    this.loginServiceProvider = loginServiceProvider;
  }

  @Override
  public MainPresenter get() {
    return provideInstance(loginServiceProvider);
  }

  public static MainPresenter provideInstance(Provider<LoginService> loginServiceProvider) {
    return new MainPresenter(loginServiceProvider.get());
  }

  public static MainPresenter_Factory create(Provider<LoginService> loginServiceProvider) {
    return new MainPresenter_Factory(loginServiceProvider);
  }

  public static MainPresenter newMainPresenter(LoginService loginService) {
    return new MainPresenter(loginService);
  }
}
