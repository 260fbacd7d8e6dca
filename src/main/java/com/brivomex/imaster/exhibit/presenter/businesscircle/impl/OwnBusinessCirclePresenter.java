package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.MyBusinessCircleRequest;
import com.brivomex.imaster.exhibit.model.response.BusinessCircleData;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;

import java.util.List;

/**
 * The user's own posts (with their review state).
 */
public class OwnBusinessCirclePresenter extends BusinessCirclePresenter {

    public OwnBusinessCirclePresenter(BaseListView view) {
        super(view);
    }

    @Override
    public void loadData(int pageIndex, int pageSize, String actorId) {
        MyBusinessCircleRequest request = new MyBusinessCircleRequest();
        request.pageNum = pageIndex;
        request.pageSize = pageSize;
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
