/*
 * Adds nothing to Presenter; gives presenters a type bound to IPresenterView.
 */
package com.evdevex.redwine.ui.base;

import com.evdevex.library.base.mvp.Presenter;

public class BasePresenter<V extends IPresenterView> extends Presenter<V> {


}
