/*
 * Dagger members injector for BaseFragment: injectMembers takes a presenter from the Provider and
 * injectMPresenter writes it straight into the public mPresenter field.
 */
package com.evdevex.redwine.ui.base;

import com.evdevex.library.base.mvp.Presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<P extends Presenter<V>, V extends IPresenterView>
    implements MembersInjector<BaseFragment<P, V>> {
  private final Provider<P> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends Presenter<V>, V extends IPresenterView> MembersInjector<BaseFragment<P, V>> create(
      Provider<P> mPresenterProvider) {
    return new BaseFragment_MembersInjector<>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<P, V> instance) {
    // Each call takes a value from the provider; whether that is a new instance depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends Presenter<V>, V extends IPresenterView> void injectMPresenter(
      BaseFragment<P, V> instance, P mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
