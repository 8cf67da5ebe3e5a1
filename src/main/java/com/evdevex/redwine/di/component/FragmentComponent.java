/*
 * Declares a fragment-level injector that depends on ApplicationComponent; it declares no members.
 */
package com.evdevex.redwine.di.component;

import com.evdevex.redwine.di.module.FragmentModule;
import com.evdevex.redwine.di.scope.FragmentScope;

import dagger.Component;

@FragmentScope
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
}
