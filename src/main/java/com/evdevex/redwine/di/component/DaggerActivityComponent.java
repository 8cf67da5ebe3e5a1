/*
 * Builds the activity-level injector, which depends on an ApplicationComponent for the login
 * service. Builder.applicationComponent must be called before build, and build throws otherwise.
 * Each inject call gives a MainActivity a new MainPresenter, created from the login service and
 * stored through the BaseActivity members injector.
 */
package com.evdevex.redwine.di.component;

import com.evdevex.redwine.ui.MainActivity;
import com.evdevex.redwine.ui.MainPresenter;
import com.evdevex.redwine.ui.MainPresenter_Factory;
import com.evdevex.redwine.ui.base.BaseActivity_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerActivityComponent implements ActivityComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerActivityComponent(Builder builder) {
    this.applicationComponent = builder.applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  private MainPresenter getMainPresenter() {
    // A null login service from the application component throws here instead of reaching the
    // presenter.
    return MainPresenter_Factory.newMainPresenter(
        Preconditions.checkNotNull(
            applicationComponent.loginService(),
            "Cannot return null from a non-@Nullable component method"));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getMainPresenter());
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public ActivityComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Rejects null at once, so build can fail only when this setter was never called.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
