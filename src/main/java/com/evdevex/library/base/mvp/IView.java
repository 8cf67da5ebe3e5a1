/*
 * Contract every MVP view fulfils: report errors, show and hide a loading state, and expose a
 * lifecycle; two nested sub-interfaces add callbacks for a single result or a list result with a
 * total.
 */
package com.evdevex.library.base.mvp;

import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 *
 * MVP模块的View
 * 其他视图View的接口类可继承此接口
 */
public interface IView extends LifecycleOwner   {

    /**
     * 错误信息回调
     */
    void onError(String msg);

    /**
     * 显示弹窗
     */
    void showLoading();

    /**
     * 隐藏弹窗
     */
    void dismissLoading();


    /**
     * 单个数据
     */
    interface OnGetDataView<T> extends IView{
        void onGetData(T data);
    }
    /**
     * 列表数据
     */
    interface OnGetDataListView<T> extends IView{
        void onGetData(int total, List<T> dataList);
    }

}
