/*
 * Lists one exhibitor's posts: loadData copies the page number, size and exhibitor id into a
 * request and posts it with a new BusinessCircleListCallback, which turns the returned page into
 * the more-pages flag.
 */
package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ActorBusinessCircleRequest;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;

/**
 * The posts of one exhibitor.
 */
public class ActorBusinessCirclePresenter extends BusinessCirclePresenter {

    public ActorBusinessCirclePresenter(BaseListView view) {
        super(view);
    }

    @Override
    public void loadData(int pageIndex, int pageSize, String actorId) {
        ActorBusinessCircleRequest request = new ActorBusinessCircleRequest();
        request.pageNum = pageIndex;
        request.pageSize = pageSize;
        request.actorId = actorId;
        // The request is not stored, so this presenter cannot cancel it.
        new BaseNewRequest<>(request).post(new BusinessCircleListCallback(this, pageIndex, pageSize));
    }
}
