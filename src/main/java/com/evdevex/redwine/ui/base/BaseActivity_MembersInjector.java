/*
 * Dagger members injector for BaseActivity: injectMembers asks the Provider for a presenter and
 * injectMPresenter assigns it straight to the public mPresenter field, which is why that field
 * cannot be private.
 */
package com.evdevex.redwine.ui.base;

import com.evdevex.library.base.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<P extends Presenter<V>, V extends IPresenterView>
    implements MembersInjector<BaseActivity<P, V>> {
  private final Provider<P> mPresenterProvider;

  public BaseActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends Presenter<V>, V extends IPresenterView> MembersInjector<BaseActivity<P, V>> create(
      Provider<P> mPresenterProvider) {
    return new BaseActivity_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseActivity<P, V> instance) {
    // Each call takes a value from the provider; whether it is a new instance depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends Presenter<V>, V extends IPresenterView> void injectMPresenter(
      BaseActivity<P, V> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
