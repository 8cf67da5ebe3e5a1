/*
 * View contract that adds an exception callback to IView, plus variants combining it with
 * single-data and list-data views.
 */
package com.evdevex.redwine.ui.base;

import com.evdevex.library.base.mvp.IView;

public interface IPresenterView extends IView {
    void onException(Throwable e);

    interface OnGetDataView<T> extends IPresenterView, IView.OnGetDataView<T> {
    }

    interface IListView<T> extends IPresenterView, IView.OnGetDataListView<T> {
    }
}
