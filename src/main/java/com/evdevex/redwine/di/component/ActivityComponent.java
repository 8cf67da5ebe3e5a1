/*
 * Declares the activity-level injector. It draws on the bindings exposed by ApplicationComponent
 * and fills the fields of the MainActivity passed to inject.
 */
package com.evdevex.redwine.di.component;

import com.evdevex.redwine.di.module.ActivityModule;
import com.evdevex.redwine.di.scope.ActivityScope;
import com.evdevex.redwine.ui.MainActivity;

import dagger.Component;

@ActivityScope
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(MainActivity mainActivity);
}
