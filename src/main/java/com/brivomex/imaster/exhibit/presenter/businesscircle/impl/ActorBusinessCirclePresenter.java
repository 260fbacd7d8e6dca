package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ActorBusinessCircleRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;

import java.util.List;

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
        new BaseNewRequest<>(request).post(new BusinessCircleListCallback(pageIndex, pageSize) {
            @Override
            void onPage(int page, boolean hasMore, List<BusinessCircleData> list) {
                onLoadDataSuccess(false, page, 1, hasMore, list);
            }

            @Override
            void onPageFailed(int page, String msg) {
                onLoadDataFailed(false, page, 1, msg);
            }
        });
    }
}
