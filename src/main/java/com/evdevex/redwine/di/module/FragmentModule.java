/*
 * Fragment-level binding module that contributes no bindings.
 */
package com.evdevex.redwine.di.module;

@dagger.Module
public class FragmentModule {
}
