/*
 * Loads the user's collected visitors, exhibitors, exhibits and meetings a page at a time. Each
 * load posts a request with pageNum and PAGE_SIZE and hands the result to a PageCallback bound to
 * this presenter. The filtered and unfiltered exhibitor and exhibit loads share one path, and so
 * do the meeting refresh and page loads. Each callback works out the more-pages flag from the
 * response and passes it with the list to page.
 */
package com.brivomex.imaster.exhibit.presenter.collection.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionAudienceListRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionExhibitListRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionExhibitorListRequest;
import com.brivomex.imaster.exhibit.model.request.CollectionMeetingListRequest;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.MeetingResponse;
import com.brivomex.imaster.exhibit.presenter.collection.CollectionListPresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Pages of 20. Exhibitor and exhibit pages carry a total (more pages while pageNum * 20 is below
 * it); visitor and meeting pages are plain lists (more pages while a page is full).
 */
public class CollectionListPresenterImpl extends CollectionListPresenter {

    /**
     * Sent as pageSize by every load and used in both more-pages checks, so changing it changes
     * both.
     */
    public static final int PAGE_SIZE = 20;

    /**
     * Holds only the most recent call of any load, and cancelRequests cancels that one.
     */
    private Call listCall;

    public CollectionListPresenterImpl(BaseListView view) {
        super(view);
    }

    /**
     * Gives the request an empty list rather than null when no filters are chosen.
     */
    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public void loadAudienceCollection(int pageNum) {
        CollectionAudienceListRequest request = new CollectionAudienceListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        // The payload is a plain list here and the fourth argument is true, while the
        // total-carrying responses below pass false.
        listCall = new BaseNewRequest<>(request).post(new PageCallback<List<AudienceListData>>(this, pageNum, AudienceListData.class, true) {
            @Override
            public void onDataSuccess(List<AudienceListData> data) {
                // A page of 20 visitors passes true, and 19 or none passes false; if the last page
                // holds exactly 20, one more request returns an empty page.
                page(data != null && data.size() >= PAGE_SIZE, data);
            }
        });
    }

    @Override
    public void getExhibitorList(int pageNum) {
        // The unfiltered load is the filtered one with no filters.
        getFilteredExhibitorList(pageNum, null);
    }

    @Override
    public void getFilteredExhibitorList(int pageNum, List<FilterExhibitorData> filters) {
        CollectionExhibitorListRequest request = new CollectionExhibitorListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        request.questionList = orEmpty(filters);
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitorListResponse>(this, pageNum, ExhibitorListResponse.class, false) {
            @Override
            public void onDataSuccess(ExhibitorListResponse data) {
                // pageNum 2 with a total of 45 gives 2 * 20 = 40 < 45, so more follow; pageNum 3
                // gives 60, which is not below 45, so none follow. A null response passes false
                // and a null list.
                page(data != null && pageNum * PAGE_SIZE < data.getTotal(), data == null ? null : data.getList());
            }
        });
    }

    @Override
    public void loadExhibitCollection(int pageNum) {
        loadExhibitCollectionByFilter(pageNum, null);
    }

    @Override
    public void loadExhibitCollectionByFilter(int pageNum, List<FilterExhibitorData> filters) {
        CollectionExhibitListRequest request = new CollectionExhibitListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        request.questionList = orEmpty(filters);
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitListResponse>(this, pageNum, ExhibitListResponse.class, false) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                page(data != null && pageNum * PAGE_SIZE < data.getTotal(), data == null ? null : data.getList());
            }
        });
    }

    @Override
    public void refreshMeetingList() {
        // Refresh always loads page 1.
        getMeetingList(1);
    }

    @Override
    public void getMeetingList(int pageNum) {
        CollectionMeetingListRequest request = new CollectionMeetingListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        listCall = new BaseNewRequest<>(request).post(
                new PageCallback<List<MeetingResponse.DataListBean.ListDayBean.ListBean>>(
                        this, pageNum, MeetingResponse.DataListBean.ListDayBean.ListBean.class, true) {
                    @Override
                    public void onDataSuccess(List<MeetingResponse.DataListBean.ListDayBean.ListBean> data) {
                        page(data != null && data.size() >= PAGE_SIZE, data);
                    }
                });
    }

    /**
     * Does nothing before the first load, and earlier calls replaced in listCall are not reached.
     */
    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
