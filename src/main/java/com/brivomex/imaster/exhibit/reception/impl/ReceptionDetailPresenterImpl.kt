/*
 * Loads one page of an exhibitor's employees through BaseNewRequest and passes the parsed
 * ReceptionDetailData, or an error string, to the view. The Call from the latest request is kept
 * so that cancelRequest can stop it.
 */
package com.brivomex.imaster.exhibit.reception.impl

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.reception.ReceptionDetailPresenter
import com.brivomex.imaster.exhibit.reception.ReceptionDetailView
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorEmployeeListRequest
import com.brivomex.imaster.exhibit.model.response.ReceptionDetailData

import okhttp3.ResponseBody

import retrofit2.Call

class ReceptionDetailPresenterImpl(
    private var view: ReceptionDetailView?
) : ReceptionDetailPresenter {
    
    /**
     * Each load overwrites this, so cancelRequest affects only the most recent request.
     */
    private var call: Call<ResponseBody>? = null
    
    override fun cancelRequest() {
        call?.cancel()
    }
    
    override fun loadEmployeeList(exhibitorId: String, page: Int, pageSize: Int): Unit {
        // Results are delivered only through the callback; a null view makes every callback a
        // no-op.
        call = BaseNewRequest(
            ExhibitorEmployeeListRequest.create(exhibitorId, page, pageSize)
        ).post(object : EFDataCallback<ReceptionDetailData>(ReceptionDetailData::class.java, false) {
            override fun onDataSuccess(receptionDetailData: ReceptionDetailData) {
                view?.showReceptionDetail(receptionDetailData)
            }
            
            override fun onFailed(errStr: String) {
                view?.showError(errStr)
            }
            
            // Both failure paths show the same message to the view.
            override fun onDevFailed(errStr: String) {
                view?.showError(errStr)
            }
        })
    }
}
