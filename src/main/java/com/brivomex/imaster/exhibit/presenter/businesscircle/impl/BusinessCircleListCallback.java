package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of posts: a full page means more may follow.
 */
abstract class BusinessCircleListCallback extends EFDataCallback<List<BusinessCircleData>> {

    private final int pageIndex;
    private final int pageSize;

    BusinessCircleListCallback(int pageIndex, int pageSize) {
        super(BusinessCircleData.class, true);
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    /** Delivers the page to the list (the presenter's dispatch). */
    abstract void onPage(int pageIndex, boolean hasMore, List<BusinessCircleData> list);

    abstract void onPageFailed(int pageIndex, String msg);

    @Override
    public void onDataSuccess(List<BusinessCircleData> data) {
        List<BusinessCircleData> list = data == null ? new ArrayList<>() : data;
        onPage(pageIndex, pageSize > 0 && list.size() >= pageSize, list);
    }

    @Override
    public void onDevFailed(String msg) {
        super.onDevFailed(msg);
        onFailed(msg);
    }

    @Override
    public void onFailed(String msg) {
        onPageFailed(pageIndex, msg);
    }
}
