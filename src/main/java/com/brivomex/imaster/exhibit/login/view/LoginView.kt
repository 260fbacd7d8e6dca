/*
 * Callbacks a login screen implements to receive a login result, an error message and the end of
 * loading.
 */
package com.brivomex.imaster.exhibit.login.view

import com.brivomex.imaster.baselib.base.BaseView
import com.brivomex.imaster.exhibit.model.response.LoginResponse

interface LoginView : BaseView<LoginPresenter> {
    fun showLoginSuccess(loginResponse: LoginResponse?)
    fun showError(message: String?)
    fun hideLoading()
}
