/*
 * Holds the view between attachView and detachView. getView returns null before attach and after
 * detach, so callers check isViewAttached first.
 */
package com.evdevex.library.base.mvp;

/**
 * MVP模块的Presenter基类，在 View 的生命周期内持有 View
 */
public class Presenter<V extends IView> {
    private V view;

    /**
     * 接收 IView：BaseActivity/BaseFragment 传入自身，由实现 V 的子类保证类型
     */
    @SuppressWarnings("unchecked")
    public void attachView(IView view) {
        // The cast is unchecked, so a wrong type fails only where the result is used as V.
        this.view = (V) view;
    }

    public void detachView() {
        view = null;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public V getView() {
        return view;
    }
}
