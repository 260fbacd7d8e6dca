/*
 * Loads and deletes exhibits for an ExhibitListView. loadExhibitList posts a filtered, sorted page
 * query of fixed size, and deleteProduct posts a delete by id. List outcomes go to the inherited
 * onLoadDataSuccess and onLoadDataFailed with the requested page number, while delete outcomes go
 * straight to the view as onDeleteSuccess or onDeleteError.
 */
package com.brivomex.imaster.exhibit.presenter.product.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.DeleteProductRequest;
import com.brivomex.imaster.exhibit.model.request.ManageExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.presenter.product.ExhibitListView;
import com.brivomex.imaster.exhibit.presenter.product.ExhibitListPresenter;

import java.util.Date;

public class ManageExhibitPresenter extends ExhibitListPresenter {
    /**
     * Typed copy of the same view that is passed to the base class; the delete callbacks use it.
     */
    private ExhibitListView view;

    public ManageExhibitPresenter(ExhibitListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void deleteProduct(final String id, final int position) {
        DeleteProductRequest request = new DeleteProductRequest();
        request.id = id;
        BaseNewRequest<DeleteProductRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<Object>(Object.class) {

            @Override
            public void onDataSuccess(Object entity) {
                view.onDeleteSuccess(position);
            }

            @Override public void onDevFailed(String error) {
                super.onDevFailed(error);
                view.onDeleteError(error);
            }

            @Override
            public void onFailed(String message) {
                view.onDeleteError(message);
            }
        });
    }

    @Override
    public void loadExhibitList(final int pageNum, String verifyState, String searchKeywords, Date startTime, Date endTime, String order, String sort) {
        // Page size is fixed at 20 here, so callers control only the page number.
        final int pageRows = 20;
        ManageExhibitListRequest request = new ManageExhibitListRequest();
        request.pageNum = pageNum;
        request.pageRows = pageRows;
        request.verifyState = verifyState;
        request.searchKeywords = searchKeywords;
        // Dates are sent as epoch milliseconds via getTime; for example, a Date one second after
        // the epoch is sent as 1000. A null date leaves that request field at its default.
        if (startTime != null) {
            request.startTime = startTime.getTime();
        }
        if (endTime != null) {
            request.endTime = endTime.getTime();
        }
        // order and sort are forwarded as given, with no checking here.
        request.order = order;
        request.sort = sort;
        BaseNewRequest<ManageExhibitListRequest> baseNewRequest = new BaseNewRequest<>(request);
        baseNewRequest.post(new EFDataCallback<ExhibitListResponse>(ExhibitListResponse.class) {
            @Override public void onDevFailed(String error) {
                super.onDevFailed(error);
                onLoadDataFailed(false, pageNum, 1, error);
            }

            @Override
            public void onDataSuccess(ExhibitListResponse entity) {
                onLoadDataSuccess(false, pageNum, 1 , entity.getTotal(), entity.getList());
            }

            @Override
            public void onFailed(String message) {
                onLoadDataFailed(false, pageNum, 1, message);
            }
        });
    }
}
