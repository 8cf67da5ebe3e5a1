package com.evdevex.redwine.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * 全局作用域，用于标识整个应用范围内的单例
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface AppScope {
}
