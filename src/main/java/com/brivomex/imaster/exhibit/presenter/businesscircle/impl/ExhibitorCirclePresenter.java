/*
 * Loads the feed a page at a time and answers whether a post may be published, each through a
 * posted request. Feed pages take the more-pages flag from the response's own hasNextPage. The
 * publish check reports through a PublishLimitListener passed in with each call.
 */
package com.brivomex.imaster.exhibit.presenter.businesscircle.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CommercialDistrictLimitRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorCircleListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorCircleListResponse;
import com.brivomex.imaster.exhibit.presenter.businesscircle.BusinessCirclePresenter;

/**
 * 商脉圈 feed: every published post, newest first, paged; and whether the user may post today.
 */
public class ExhibitorCirclePresenter extends BusinessCirclePresenter {

    /** Answer of {@link #checkPublishLimit}. */
    public interface PublishLimitListener {
        void onPublishLimit(boolean allowed, String msg);
    }

    public ExhibitorCirclePresenter(BaseListView view) {
        super(view);
    }

    /** actorId is not used: the feed holds everyone's posts. */
    @Override
    public void loadData(final int pageIndex, int pageSize, String actorId) {
        ExhibitorCircleListRequest request = new ExhibitorCircleListRequest();
        request.pageNum = pageIndex;
        request.pageSize = pageSize;
        new BaseNewRequest<>(request).post(new PageCallback<ExhibitorCircleListResponse>(this, pageIndex, ExhibitorCircleListResponse.class, false) {
            @Override
            public void onDataSuccess(ExhibitorCircleListResponse data) {
                // A null response passes false and a null list, so the feed ends on a missing
                // body.
                page(data != null && data.isHasNextPage(), data == null ? null : data.getList());
            }
        });
    }

    public void checkPublishLimit(final PublishLimitListener listener) {
        // The request is not kept, so nothing here can cancel it.
        new BaseNewRequest<>(new CommercialDistrictLimitRequest()).post(new EFDataCallback<Boolean>(Boolean.class) {
            @Override
            public void onDataSuccess(Boolean allowed) {
                // A null body counts as allowed, and the message is null on success.
                listener.onPublishLimit(allowed == null || allowed, null);
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                // Any failure answers not allowed and hands the failure message to the listener.
                listener.onPublishLimit(false, msg);
            }
        });
    }
}
