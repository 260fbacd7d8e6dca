package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.presenter

import com.brivomex.imaster.exhibit.data.callback.EFCallback
import com.brivomex.imaster.exhibit.kotlin.model.request.BindExhibitorRequest
import com.brivomex.imaster.exhibit.login.view.LoginPresenter
import com.brivomex.imaster.exhibit.login.view.LoginView
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.response.BaseResponse
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.AppConfig
import okhttp3.Headers
import retrofit2.Call

/**
 * Binds the logged-in user to an exhibitor by its name and code. A bind the server accepts answers
 * with the user's new login (its token comes in the Authorization header); a refusal gives the
 * server's message, an expired session only ends the loading.
 */
class BindExhibitorPresenter(private var view: LoginView?) : LoginPresenter {

    private var call: Call<*>? = null

    fun bindExhibitor(exhibitorName: String, exhibitorCode: String) {
        val request = BindExhibitorRequest()
        request.createCnBindExhibitor(exhibitorName, exhibitorCode)
        call = BaseNewRequest(request).post(object : EFCallback<BaseResponse<LoginResponse>>(LoginResponse::class.java) {
            override fun onSuccess(data: BaseResponse<LoginResponse>) {
                if (data.isSuccess) {
                    view?.showLoginSuccess(data.data)
                } else {
                    view?.showError(data.message)
                }
            }

            override fun onFailed(message: String?) {
                view?.showError(message)
            }

            override fun onLoginTimeOut() {
                view?.hideLoading()
            }

            override fun onSuccessHeader(headers: Headers?) {
                val token = headers?.get("Authorization") ?: return
                AppConfig.token = token
            }
        })
    }

    override fun detachView() {
        call?.cancel()
        call = null
        view = null
    }
}
