/*
 * Loads the user's footprint exhibits or exhibitors from one paged endpoint, building the request
 * through newRequest and reporting each page to a PageCallback bound to this presenter.
 */
package com.brivomex.imaster.exhibit.presenter.footprint.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FootPrintRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitListPresenter;

import retrofit2.Call;

/**
 * Both lists come from the trail endpoint, told apart by subjectType ("ACTOR" exhibitors,
 * "PRODUCT" exhibits). More pages while pageNum * pageSize is below the total.
 */
public class ExhibitListPresenterImpl extends ExhibitListPresenter {

    /**
     * Only the latest load's call is kept, whichever list it was for.
     */
    private Call listCall;

    public ExhibitListPresenterImpl(BaseListView view) {
        super(view);
    }

    /**
     * pageSize comes from the caller, unlike the fixed size of the collection presenter.
     */
    private FootPrintRequest newRequest(String subjectType, int pageNum, int pageSize) {
        FootPrintRequest request = new FootPrintRequest();
        request.subjectType = subjectType;
        request.pageNum = pageNum;
        request.pageSize = pageSize;
        return request;
    }

    @Override
    public void loadExhibitList(final int pageNum, final int pageSize) {
        listCall = new BaseNewRequest<>(newRequest("PRODUCT", pageNum, pageSize))
                .post(new PageCallback<ExhibitListResponse>(this, pageNum, ExhibitListResponse.class, false) {
                    @Override
                    public void onDataSuccess(ExhibitListResponse data) {
                        // pageNum 3 and pageSize 10 with a total of 25 gives 30, which is not
                        // below 25, so there are no more pages; with a total of 31 more follow. A
                        // null response passes false and a null list.
                        page(data != null && pageNum * pageSize < data.getTotal(), data == null ? null : data.getList());
                    }
                });
    }

    @Override
    public void loadExhibitorList(final int pageNum, final int pageSize) {
        listCall = new BaseNewRequest<>(newRequest("ACTOR", pageNum, pageSize))
                .post(new PageCallback<ExhibitorListResponse>(this, pageNum, ExhibitorListResponse.class, false) {
                    @Override
                    public void onDataSuccess(ExhibitorListResponse data) {
                        // Same check as the exhibit list, made on the exhibitor response's total.
                        page(data != null && pageNum * pageSize < data.getTotal(), data == null ? null : data.getList());
                    }
                });
    }

    /**
     * Cancels only the call held in listCall, if any.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
