package com.brivomex.imaster.exhibit.presenter.collection.impl;

import com.brivomex.imaster.baselib.base.BaseListView;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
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
import java.util.Collection;
import java.util.List;

import retrofit2.Call;

/**
 * Pages of 20. Exhibitor and exhibit pages carry a total (more pages while pageNum * 20 is below
 * it); visitor and meeting pages are plain lists (more pages while a page is full).
 */
public class CollectionListPresenterImpl extends CollectionListPresenter {

    public static final int PAGE_SIZE = 20;

    private Call listCall;

    public CollectionListPresenterImpl(BaseListView view) {
        super(view);
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    /** Reports a failure of page pageNum to the list. */
    private abstract class PageCallback<T> extends EFDataCallback<T> {
        final int pageNum;

        PageCallback(Class clazz, boolean isList, int pageNum) {
            super(clazz, isList);
            this.pageNum = pageNum;
        }

        @Override
        public void onDevFailed(String msg) {
            super.onDevFailed(msg);
            onFailed(msg);
        }

        @Override
        public void onFailed(String msg) {
            onLoadDataFailed(false, pageNum, 1, msg);
        }
    }

    private void plainPage(int pageNum, Collection<?> list) {
        onLoadDataSuccess(false, pageNum, 1, list.size() >= PAGE_SIZE, list);
    }

    @Override
    public void loadAudienceCollection(int pageNum) {
        CollectionAudienceListRequest request = new CollectionAudienceListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        listCall = new BaseNewRequest<>(request).post(new PageCallback<List<AudienceListData>>(AudienceListData.class, true, pageNum) {
            @Override
            public void onDataSuccess(List<AudienceListData> data) {
                plainPage(pageNum, orEmpty(data));
            }
        });
    }

    @Override
    public void getExhibitorList(int pageNum) {
        getFilteredExhibitorList(pageNum, null);
    }

    @Override
    public void getFilteredExhibitorList(int pageNum, List<FilterExhibitorData> filters) {
        CollectionExhibitorListRequest request = new CollectionExhibitorListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        request.questionList = orEmpty(filters);
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitorListResponse>(ExhibitorListResponse.class, false, pageNum) {
            @Override
            public void onDataSuccess(ExhibitorListResponse data) {
                int total = data == null ? 0 : data.getTotal();
                onLoadDataSuccess(false, pageNum, 1, pageNum * PAGE_SIZE < total,
                        data == null ? new ArrayList<>() : orEmpty(data.getList()));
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
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitListResponse>(ExhibitListResponse.class, false, pageNum) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                int total = data == null ? 0 : data.getTotal();
                onLoadDataSuccess(false, pageNum, 1, pageNum * PAGE_SIZE < total,
                        data == null ? new ArrayList<>() : orEmpty(data.getList()));
            }
        });
    }

    @Override
    public void refreshMeetingList() {
        getMeetingList(1);
    }

    @Override
    public void getMeetingList(int pageNum) {
        CollectionMeetingListRequest request = new CollectionMeetingListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        listCall = new BaseNewRequest<>(request).post(
                new PageCallback<List<MeetingResponse.DataListBean.ListDayBean.ListBean>>(
                        MeetingResponse.DataListBean.ListDayBean.ListBean.class, true, pageNum) {
                    @Override
                    public void onDataSuccess(List<MeetingResponse.DataListBean.ListDayBean.ListBean> data) {
                        plainPage(pageNum, orEmpty(data));
                    }
                });
    }

    public void cancelRequests() {
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
