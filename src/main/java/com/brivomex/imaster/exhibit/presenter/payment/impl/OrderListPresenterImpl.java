package com.brivomex.imaster.exhibit.presenter.payment.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VipOrderListRequest;
import com.brivomex.imaster.exhibit.model.response.VipOrderData;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentSettingPresenter;

import java.util.ArrayList;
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
        new BaseNewRequest<>(request).post(new EFDataCallback<List<VipOrderData>>(VipOrderData.class, true) {
            @Override
            public void onDataSuccess(List<VipOrderData> data) {
                List<VipOrderData> list = data == null ? new ArrayList<VipOrderData>() : data;
                onLoadDataSuccess(false, refreshType, 1, list.size() >= PAGE_SIZE, list);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, refreshType, 1, msg);
            }
        });
    }
}
