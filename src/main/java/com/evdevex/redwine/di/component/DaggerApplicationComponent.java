/*
 * Implements ApplicationComponent with one provider for each exposed type. A caller gets a
 * Builder, must supply an ApplicationModule and may supply a NetServiceModule; build() then passes
 * the builder to the constructor, which runs initialize once to chain the providers. Every
 * provider is wrapped in DoubleCheck, so nothing is created until it is first requested, and each
 * later request returns that same instance. Retrofit depends on the Gson, OkHttpClient and
 * application providers, and LoginService depends on Retrofit.
 */
package com.evdevex.redwine.di.component;

import com.google.gson.Gson;
import com.evdevex.redwine.di.module.ApplicationModule;
import com.evdevex.redwine.di.module.ApplicationModule_ProvideApplicationFactory;
import com.evdevex.redwine.di.module.NetServiceModule;
import com.evdevex.redwine.di.module.NetServiceModule_ProvideGsonFactory;
import com.evdevex.redwine.di.module.NetServiceModule_ProvideLoginServiceFactory;
import com.evdevex.redwine.di.module.NetServiceModule_ProvideOkHttpClientFactory;
import com.evdevex.redwine.di.module.NetServiceModule_ProvideRetrofitFactory;
import com.evdevex.redwine.ui.LoginService;
import com.evdevex.redwine.ui.RedWine;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerApplicationComponent implements ApplicationComponent {
  private Provider<RedWine> provideApplicationProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<LoginService> provideLoginServiceProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider must be assigned before it is handed to a factory that needs
   * it. The Retrofit provider therefore comes after the Gson, OkHttpClient and application
   * providers, and LoginService comes after Retrofit; otherwise a factory would capture null.
   */
  private void initialize(final Builder builder) {

    this.provideApplicationProvider =
        DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideOkHttpClientFactory.create(builder.netServiceModule));

    this.provideGsonProvider =
        DoubleCheck.provider(NetServiceModule_ProvideGsonFactory.create(builder.netServiceModule));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideRetrofitFactory.create(
                builder.netServiceModule,
                provideGsonProvider,
                provideOkHttpClientProvider,
                provideApplicationProvider));

    this.provideLoginServiceProvider =
        DoubleCheck.provider(
            NetServiceModule_ProvideLoginServiceFactory.create(
                builder.netServiceModule, provideRetrofitProvider));
  }

  @Override
  public RedWine provideApplication() {
    return provideApplicationProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideOkHttpClientProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  @Override
  public Retrofit retrofit() {
    // Asking for the Retrofit first also creates and caches the Gson, OkHttpClient and application
    // instances it needs.
    return provideRetrofitProvider.get();
  }

  @Override
  public LoginService loginService() {
    return provideLoginServiceProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private NetServiceModule netServiceModule;

    private Builder() {}

    public ApplicationComponent build() {
      // An ApplicationModule is mandatory because it carries the application object, so build
      // fails with IllegalStateException rather than creating one.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      // NetServiceModule is optional; a fresh default one is used when none was given.
      if (netServiceModule == null) {
        this.netServiceModule = new NetServiceModule();
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument is refused here with a NullPointerException, instead of being left for
      // build to treat as unset.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder netServiceModule(NetServiceModule netServiceModule) {
      this.netServiceModule = Preconditions.checkNotNull(netServiceModule);
      return this;
    }
  }
}
