/*
 * Loads one product's detail by id and shows either the detail or an error on the
 * ProductDetailView. It keeps the returned Call so that cancel can abort the request.
 */
package com.brivomex.imaster.exhibit.presenter.product.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ProductDetailRequest;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.presenter.product.ProductDetailContract;
import com.brivomex.imaster.exhibit.presenter.product.ProductDetailView;

import retrofit2.Call;

/**
 * 产品详情
 */

public class ProductDetailPresenter implements ProductDetailContract {

    public ProductDetailView view;

    /**
     * Holds the Call returned by the latest loadDetail; each new load overwrites it, so cancel
     * reaches only the most recent request.
     */
    public Call detailCall;

    public ProductDetailPresenter(ProductDetailView view) {
        this.view = view;
    }

    private Call pendingCall;

    @Override
    public void cancel() {
        // There is nothing to cancel before the first loadDetail, so the method returns early.
        if (detailCall == null) {
            return;
        }
        detailCall.cancel();
        if (pendingCall == null) {
            return;
        }
        pendingCall.cancel();
    }

    @Override
    public void loadDetail(String id) {
        ProductDetailRequest request = new ProductDetailRequest();
        request.id = id;
        // Storing the Call returned by post lets cancel stop this request while it is still in
        // flight.
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback<ProductDetailResponse>(ProductDetailResponse.class) {
            @Override
            public void onDataSuccess(ProductDetailResponse entity) {
                view.showDetail(entity);
            }

            @Override
            public void onFailed(String message) {
                view.showError(message);
            }
        });
    }
}
