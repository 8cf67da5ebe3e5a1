/*
 * Subscribes RxJava observables for presenters, running the upstream on the io scheduler and
 * delivering results on the Android main thread. buildRequest sorts BaseBean replies into success,
 * not-logged-in and failure cases and routes them to the presenter's IPresenterView, while
 * buildAsync hands raw values and errors to callbacks. Every view call first checks
 * isViewAttached.
 */
package com.evdevex.redwine.utils.extension

import com.evdevex.redwine.bean.BaseBean
import com.evdevex.redwine.exception.NotLoginException
import com.evdevex.redwine.ui.base.BasePresenter
import com.evdevex.redwine.ui.base.IPresenterView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 统一封装网络请求方式并处理异常信息返回
 */
fun <T : BaseBean<*>> Observable<T>.buildRequest(presenter: BasePresenter<*>,
                                                 onSuccess: (t: T) -> Unit,
                                                 onFail: ((t: T) -> Boolean)? = null,
                                                 onError: ((e: Throwable) -> Unit)? = null) {
    // subscribeOn moves the upstream subscription to io wherever it sits in the chain, while
    // observeOn makes the callbacks below run on the main thread, so they can touch views.
    this.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : Observer<T> {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    if (presenter.isViewAttached())
                        (presenter.view as IPresenterView).dismissLoading()
                    e.printStackTrace()
                    // The caller's onError runs even when the view is detached, and an attached
                    // view still gets onException afterwards.
                    onError?.invoke(e)
                    if (presenter.isViewAttached()) {
                        (presenter.view as IPresenterView).onException(e)
                    }
                }

                override fun onSubscribe(d: Disposable?) {}

                override fun onNext(t: T) {
                    when {
                        // Success is tested before not-login, so only unsuccessful replies reach
                        // the login check, and not-login replies never reach onFail.
                        t.isSuccess() -> onSuccess(t)
                        t.isNotLogin() -> {
                            if (presenter.isViewAttached())
                                (presenter.view as IPresenterView).onException(NotLoginException(t.info))
                        }
                        else -> {
                            // onFail returning true marks the failure as handled; false or a
                            // missing onFail (null != true) falls back to hiding loading and
                            // showing t.info.
                            if (onFail?.invoke(t) != true) {
                                if (presenter.isViewAttached()) {
                                    (presenter.view as IPresenterView).dismissLoading()
                                    (presenter.view as IPresenterView).onError(t.info)
                                }
                            }
                        }
                    }
                }

            })
}

/**
 * 异步执行的http请求
 */
fun <T> Observable<T>.buildAsync(basePresenter: BasePresenter<*>, onSuccess: (t: T) -> Unit, onFail: ((e: Throwable) -> Unit)? = null, onComplete: (() -> Unit)? = null, onNext: ((t: T) -> Unit)? = null) {
    this.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(object : Observer<T> {
                override fun onComplete() {
                    onComplete?.invoke()
                }

                // onSuccess is dropped once the view detaches, but onNext still runs for every
                // value.
                override fun onNext(t: T) {
                    if (basePresenter.isViewAttached()) {
                        onSuccess(t)
                    }
                    if (onNext != null) {
                        onNext(t)
                    }
                }

                override fun onError(e: Throwable) {
                    if (basePresenter.isViewAttached())
                        (basePresenter.view as IPresenterView).dismissLoading()
                    // With onFail set, errors after the view detaches are dropped unprinted;
                    // without it the stack trace is printed.
                    if (onFail != null) {
                        if (basePresenter.isViewAttached())
                            onFail(e)
                    } else {
                        e.printStackTrace()
                    }
                }

                override fun onSubscribe(d: Disposable?) {

                }

            })
}
