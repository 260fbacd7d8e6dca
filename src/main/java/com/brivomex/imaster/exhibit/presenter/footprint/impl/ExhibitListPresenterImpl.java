package com.brivomex.imaster.exhibit.presenter.footprint.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FootPrintRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.presenter.footprint.ExhibitListPresenter;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Both lists come from the trail endpoint, told apart by subjectType ("ACTOR" exhibitors,
 * "PRODUCT" exhibits). More pages while pageNum * pageSize is below the total.
 */
public class ExhibitListPresenterImpl extends ExhibitListPresenter {

    private Call listCall;

    public ExhibitListPresenterImpl(BaseListView view) {
        super(view);
    }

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
                .post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {
                    @Override
                    public void onDataSuccess(ExhibitListResponse data) {
                        int total = data == null ? 0 : data.getTotal();
                        onLoadDataSuccess(false, pageNum, 1, pageNum * pageSize < total,
                                data == null || data.getList() == null ? new ArrayList<>() : data.getList());
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        onFailed(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        onLoadDataFailed(false, pageNum, 1, msg);
                    }
                });
    }

    @Override
    public void loadExhibitorList(final int pageNum, final int pageSize) {
        listCall = new BaseNewRequest<>(newRequest("ACTOR", pageNum, pageSize))
                .post(new EFDataCallback<ExhibitorListResponse>(ExhibitorListResponse.class) {
                    @Override
                    public void onDataSuccess(ExhibitorListResponse data) {
                        int total = data == null ? 0 : data.getTotal();
                        onLoadDataSuccess(false, pageNum, 1, pageNum * pageSize < total,
                                data == null || data.getList() == null ? new ArrayList<>() : data.getList());
                    }

                    @Override
                    public void onDevFailed(String msg) {
                        super.onDevFailed(msg);
                        onFailed(msg);
                    }

                    @Override
                    public void onFailed(String msg) {
                        onLoadDataFailed(false, pageNum, 1, msg);
                    }
                });
    }

    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
