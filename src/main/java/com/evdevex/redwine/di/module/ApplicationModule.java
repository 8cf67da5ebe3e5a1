/*
 * Supplies the application object, which is held from the constructor and returned as a singleton.
 * It also supplies a Presenter binding that creates a new BasePresenter on every request.
 */
package com.evdevex.redwine.di.module;

import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.redwine.ui.RedWine;
import com.evdevex.redwine.ui.base.BasePresenter;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule {
    private RedWine application;

    public ApplicationModule(RedWine application) {
        this.application = application;
    }

    @Provides
    @Singleton
    RedWine provideApplication() {
        return application;
    }

    @Provides
    Presenter provideDefaultPresenter() {
        return new BasePresenter<>();
    }
}
