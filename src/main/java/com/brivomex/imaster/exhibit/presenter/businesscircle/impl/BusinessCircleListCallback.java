/*
 * Page callback shared by the exhibitor and own-post presenters, which hand it the page index and
 * size they requested.
 */
package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;

import java.util.List;

/**
 * One page of posts: a full page means more may follow.
 */
class BusinessCircleListCallback extends PageCallback<List<BusinessCircleData>> {

    private final int pageSize;

    BusinessCircleListCallback(BaseListPresenter presenter, int pageIndex, int pageSize) {
        super(presenter, pageIndex, BusinessCircleData.class, true);
        this.pageSize = pageSize;
    }

    @Override
    public void onDataSuccess(List<BusinessCircleData> data) {
        // pageSize 10 with 10 posts passes true, while 7 posts, a null list or a pageSize of 0
        // passes false.
        page(data != null && pageSize > 0 && data.size() >= pageSize, data);
    }
}
