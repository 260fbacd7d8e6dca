/*
 * Implements the exhibitor detail presenter by sending network requests through BaseNewRequest and
 * reporting the results back to the view or to the BaseListPresenter hooks. changeCollectionState
 * picks an add or a cancel request from its flag, and reports through onCallbackAddCollection or
 * onCollectionStateChanged respectively. loadExhibitorExhibits builds a paged exhibit list request
 * and forwards success or failure to onLoadDataSuccess and onLoadDataFailed. Each collection
 * callback checks the view reference for null before using it.
 */
package com.brivomex.imaster.exhibit.kotlin.fragment.presenter

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorCollectionView
import com.brivomex.imaster.exhibit.kotlin.fragment.contract.ExhibitorDetailPresenter
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest
import com.brivomex.imaster.exhibit.model.request.ExhibitorDetailExhibitListRequest
import com.brivomex.imaster.exhibit.model.response.CollectionResponse
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData

/**
 * 描述：参展商详情MVP Presenter
 */
class ExhibitorDetailPresenterImpl(view: ExhibitorCollectionView) : ExhibitorDetailPresenter(view) {


    /**
     * Kept as a nullable copy of the constructor view; each collection callback returns early when
     * it is null.
     */
    private var view: ExhibitorCollectionView? = view


    override fun changeCollectionState(isCollectionExhibitor: Boolean, dbId: String?, subjectType: String,
                                       subjectId: String) {
        // true selects the add request and false the cancel request; in both cases the request
        // factory receives the negated flag.
        if (isCollectionExhibitor) {
            val request = BaseNewRequest(AddCollectionRequest
                    .createCollectionRequest(!isCollectionExhibitor, subjectType,
                            subjectId, dbId))
            request.post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                override fun onDataSuccess(response: CollectionResponse) {
                    if (view == null) {
                        return
                    }
                    // Success reports true with the response id and an empty message; onFailed
                    // below reports false with an empty id and the failure text.
                    view!!.onCallbackAddCollection(true, response.id, "")
                }

                override fun onFailed(message: String) {
                    if (view == null) {
                        return
                    }
                    view!!.onCallbackAddCollection(false, "", message)
                }
            })
        } else {
            val request = BaseNewRequest(CancleCollectionRequest
                    .createCollectionRequest(!isCollectionExhibitor, subjectType,
                            subjectId, dbId))
            request.post(object : EFDataCallback<CollectionResponse>(CollectionResponse::class.java) {
                override fun onDataSuccess(response: CollectionResponse) {
                    if (view == null) {
                        return
                    }
                    // Cancel results go to onCollectionStateChanged. Success passes response.id,
                    // while failure passes the dbId that was given in (empty when there was none).
                    view!!.onCollectionStateChanged(true, response.id, "")
                }

                override fun onFailed(message: String) {
                    if (view == null) {
                        return
                    }
                    view!!.onCollectionStateChanged(false, dbId.orEmpty(), message)
                }
            })
        }
    }

    /**
     * 加载展商展会列表
     */
    override fun loadExhibitorExhibits(exhibitorId: String, type: Int, questionList: List<FilterExhibitorData>, select: Int) {
        val exhibitorDetailExhibitListRequest = ExhibitorDetailExhibitListRequest()
        exhibitorDetailExhibitListRequest.exhibitorId = exhibitorId
        // type is sent as pageNum and is also passed as the second argument of both list hooks;
        // select becomes scope.
        exhibitorDetailExhibitListRequest.pageNum = type
        exhibitorDetailExhibitListRequest.questionList = questionList
        exhibitorDetailExhibitListRequest.scope = select
        // The request is posted as soon as it is built; results arrive only through the callbacks
        // below.
        BaseNewRequest(exhibitorDetailExhibitListRequest)
                .post(object : EFDataCallback<ExhibitListResponse>(ExhibitListResponse::class.java) {
                    // Both failure paths report identically, with the same fixed arguments.
                    override fun onDevFailed(msg: String?) {
                        onLoadDataFailed(false, type, 1, msg)
                    }

                    override fun onFailed(msg: String?) {
                        onLoadDataFailed(false, type, 1, msg)
                    }

                    override fun onDataSuccess(data: ExhibitListResponse?) {
                        // Passes the response's has-next-page flag and its list to
                        // onLoadDataSuccess.
                        onLoadDataSuccess(false, type, 1, data?.isHasNextPage()!!, data.getList())
                    }
                })
    }

}
