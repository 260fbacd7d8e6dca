/*
 * Lists the user's own posts through the same page callback as the exhibitor list.
 */
package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MyBusinessCircleRequest;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;

/**
 * The user's own posts (with their review state).
 */
public class OwnBusinessCirclePresenter extends BusinessCirclePresenter {

    public OwnBusinessCirclePresenter(BaseListView view) {
        super(view);
    }

    @Override
    public void loadData(int pageIndex, int pageSize, String actorId) {
        // actorId is ignored, and the request gets only the page number and size.
        MyBusinessCircleRequest request = new MyBusinessCircleRequest();
        request.pageNum = pageIndex;
        request.pageSize = pageSize;
        // A fresh callback per load keeps that load's pageIndex and pageSize for its more-pages
        // check.
        new BaseNewRequest<>(request).post(new BusinessCircleListCallback(this, pageIndex, pageSize));
    }
}
