/*
 * Loads the user's VIP orders page by page, posting the page number with PAGE_SIZE and passing the
 * resulting list to a page callback bound to this presenter.
 */
package com.brivomex.imaster.exhibit.presenter.payment.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderListRequest;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentSettingPresenter;

import java.util.List;

/**
 * The user's VIP orders, PAGE_SIZE a page; a full page means there may be more.
 */
public class OrderListPresenterImpl extends PaymentSettingPresenter {

    public static final int PAGE_SIZE = 20;

    public OrderListPresenterImpl(BaseListView view) {
        super(view);
    }

    /** refreshType is the page number to load (1 = first). */
    @Override
    public void loadPaymentSettings(final int refreshType) {
        VipOrderListRequest request = new VipOrderListRequest();
        request.pageNum = refreshType;
        request.pageSize = PAGE_SIZE;
        new BaseNewRequest<>(request).post(new PageCallback<List<VipOrderData>>(this, refreshType, VipOrderData.class, true) {
            @Override
            public void onDataSuccess(List<VipOrderData> data) {
                // 20 orders passes true and 12 passes false. A null list passes false, and a last
                // page of exactly 20 leads to one more request that comes back empty.
                page(data != null && data.size() >= PAGE_SIZE, data);
            }
        });
    }
}
