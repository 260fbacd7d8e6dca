/*
 * Request for binding an exhibitor: createCnBindExhibitor sets name and confirmation code, @Expose
 * marks both for Gson serialization, and getCmd supplies the bind command.
 */
package com.brivomex.imaster.exhibit.kotlin.model.request

import com.brivomex.imaster.exhibit.data.API
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest
import com.google.gson.annotations.Expose

/**
 * 绑定展览 model
 */
class BindExhibitorRequest : ExhIdRequest() {
    @Expose
    var confirmationCode: String? = null // 展商编码
    @Expose
    var name:String?=null
    fun createCnBindExhibitor(name: String?, atrAffirmCode: String?) {
        this.name=name
        this.confirmationCode = atrAffirmCode
    }

    override fun getCmd(): String {
        return API.BIND_EXHIBITOR
    }

}
