/*
 * Loads one page of the friend actor list. loadPage fills a request with the page and page size
 * and posts it, and the callback reports either the page's items and total or the failure message
 * to the base list presenter.
 */
package com.brivomex.imaster.exhibit.presenter.exhibitor.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.FriendActorListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.presenter.exhibitor.ExhibitorListPresenter;
import com.brivomex.imaster.exhibit.presenter.exhibitor.ExhibitorPageView;

public class FriendActorListPresenter extends ExhibitorListPresenter {

    public FriendActorListPresenter(ExhibitorPageView view) {
        super(view);
    }

    @Override
    public void loadPage(final int page, int pageSize) {
        FriendActorListRequest requset = new FriendActorListRequest();
        requset.page = page;
        requset.pageSize = pageSize;
        // page is final because the callback captures it, so each result or failure is reported
        // for the page that was asked for.
        new BaseNewRequest<>(requset).post(new EFDataCallback<ExhibitorListResponse>(ExhibitorListResponse.class) {

            @Override
            public void onDataSuccess(ExhibitorListResponse response) {
                // The false and 1 arguments are passed unchanged in both the success and the
                // failure reports.
                onLoadDataSuccess(false,
                        page,
                        1,
                        response.getTotal(),
                        response.getList());
            }

            @Override
            public void onDevFailed(final String json) {
                super.onDevFailed(json);
                onLoadDataFailed(false, page, 1, json);
            }

            @Override
            public void onFailed(final String json) {
                onLoadDataFailed(false, page, 1, json);
            }

            @Override
            public void onStateCode(final String json) {
                // Only the base handling runs for a state code; the list is not told.
                super.onStateCode(json);

            }
        });


    }


}
