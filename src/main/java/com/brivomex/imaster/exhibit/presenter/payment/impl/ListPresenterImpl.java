/*
 * The member and increment loads differ only in the request they build. Both go through load,
 * which posts it and reports the list to this presenter's page callback.
 */
package com.brivomex.imaster.exhibit.presenter.payment.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.IncrementListRequest;
import com.brivomex.imaster.exhibit.model.request.MemberListRequest;
import com.brivomex.imaster.exhibit.model.response.IncrementOrMembersListBean;
import com.brivomex.imaster.exhibit.presenter.payment.PaymentPresenter;

import java.util.List;

/**
 * VIP packages (member list) and value-added services (increment list) for the online purchase
 * page. Each list comes whole, so no further page is announced.
 */
public class ListPresenterImpl extends PaymentPresenter {

    public ListPresenterImpl(BaseListView view) {
        super(view);
    }

    @Override
    public void loadPaymentMethods(int refreshType) {
        load(new MemberListRequest(), refreshType);
    }

    @Override
    public void loadPaymentDetails(int refreshType) {
        load(new IncrementListRequest(), refreshType);
    }

    /**
     * refreshType arrives here as the page number given to PageCallback, and no page fields are
     * set on the request here.
     */
    private void load(ExhIdRequest request, final int pageNum) {
        new BaseNewRequest<>(request).post(new PageCallback<List<IncrementOrMembersListBean>>(this, pageNum, IncrementOrMembersListBean.class, true) {
            @Override
            public void onDataSuccess(List<IncrementOrMembersListBean> data) {
                // false is passed for every response, including an empty or null list.
                page(false, data);
            }
        });
    }
}
