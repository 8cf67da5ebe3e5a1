/*
 * Fetches version information for the android platform through LoginService and passes it to the
 * attached MainView.
 */
package com.evdevex.redwine.ui

import com.evdevex.redwine.bean.VersionInfo
import com.evdevex.redwine.ui.base.BasePresenter
import com.evdevex.redwine.ui.base.IPresenterView
import com.evdevex.redwine.utils.extension.buildRequest
import javax.inject.Inject

class MainPresenter @Inject constructor(private val loginService: LoginService) : BasePresenter<MainPresenter.MainView>() {
    interface MainView : IPresenterView {
        fun onVersion(toast: Boolean, data: VersionInfo?)
    }

    fun getVersion(toast: Boolean = false) {
        // The toast flag is not used in the request; it is handed back unchanged with the result.
        loginService.getVersion("android").buildRequest(this, {
            if (isViewAttached) {
                view.onVersion(toast, it.data)
            }
        })
    }

}
