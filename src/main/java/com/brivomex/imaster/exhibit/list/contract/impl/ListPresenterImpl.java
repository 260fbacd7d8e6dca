/*
 * Loads pages of visitors in three ways (plain, filtered, and staff keyword search with filters),
 * and all of them go through requestVisitors. Only one page request is held at a time, in
 * listCall. Each reply becomes an onTotalCount call plus the base's onLoadDataSuccess or
 * onLoadDataFailed, and those deliver the page to the list. The view field also serves as the
 * attached flag: detach nulls it, and replies that come later are dropped.
 */
package com.brivomex.imaster.exhibit.list.contract.impl;

import android.content.Context;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.list.contract.ListPresenter;
import com.brivomex.imaster.exhibit.list.contract.VisitorListCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.SearchVisitorListRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorListRequest;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.model.response.VisitorListResponse;
import com.brivomex.imaster.exhibit.mvp.impl.ListPresenterSupport;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Same family as ExhibitorListPresenterImpl: pages of 20, more pages while pageNum * 20 is below
 * the total; each load replaces listCall.
 */
public class ListPresenterImpl extends ListPresenter {

    public static final int PAGE_SIZE = 20;

    private VisitorListCallback view;
    /**
     * Raw Call of whatever request is running; starting a new load cancels the one held here.
     */
    private Call listCall;

    public ListPresenterImpl(VisitorListCallback view) {
        super(view);
        this.view = view;
    }

    @Override
    public void init(Context context) {
        ListPresenterSupport.checkGuide(context, "guide_visitor", isGuide -> {
            if (view != null) {
                view.onResult(isGuide);
            }
        });
    }

    @Override
    public void loadVisitors(int pageNum, boolean cache) {
        VisitorListRequest request = new VisitorListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        requestVisitors(request, pageNum);
    }

    @Override
    public void loadFilteredVisitors(int pageNum, List<FilterExhibitorData> filters) {
        requestVisitors(SearchVisitorListRequest.createRequest(filters, pageNum), pageNum);
    }

    @Override
    public void loadStaffVisitors(int pageNum, String keyword, List<FilterExhibitorData> filters) {
        SearchVisitorListRequest request = SearchVisitorListRequest.createRequest(filters, pageNum);
        request.setSearchKeywords(keyword);
        requestVisitors(request, pageNum);
    }

    private void requestVisitors(ExhIdRequest request, final int pageNum) {
        // Cancels the previous page request so only the latest one stays running.
        if (listCall != null) {
            listCall.cancel();
        }
        listCall = new BaseNewRequest<>(request).post(new EFDataCallback<VisitorListResponse>(VisitorListResponse.class) {
            @Override
            public void onDataSuccess(VisitorListResponse data) {
                onVisitorPage(pageNum, data);
            }

            @Override
            public void onDevFailed(String msg) {
                // After the base handling, a dev failure is reported to the list as a failure of
                // that page, like any other failure.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                onVisitorPageFailed(pageNum, msg);
            }
        });
    }

    /**
     * A page arrived: the total goes to onTotalCount, the page to the list (more pages while
     * pageNum * 20 is below the total).
     */
    void onVisitorPage(int pageNum, VisitorListResponse data) {
        if (view == null) {
            return;
        }
        // A null reply counts as a total of 0 and an empty page, so the list is still told the
        // query ended.
        int total = data == null ? 0 : data.getTotal();
        view.onTotalCount(total);
        // More pages exist while the pages loaded so far cover less than the total. With a total
        // of 45, page 2 gives 40 < 45, so there is more; page 3 gives 60, which is not below 45,
        // so there is no more. With a total of exactly 40, page 2 stops.
        onLoadDataSuccess(false, pageNum, 1, pageNum * PAGE_SIZE < total,
                data == null || data.getList() == null ? new ArrayList<>() : data.getList());
    }

    void onVisitorPageFailed(int pageNum, String msg) {
        // A null view means the presenter was detached, so a late failure is dropped.
        if (view != null) {
            onLoadDataFailed(false, pageNum, 1, msg);
        }
    }

    @Override
    public void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId) {
        // The shared helper reports the outcome to this view, which is a CollectionCallback
        // through VisitorListCallback.
        ListPresenterSupport.changeCollectionState(newState, collectionId, subjectType, subjectId, view);
    }

    @Override
    public void detach() {
        // Cancels the running page and clears the view before the base detaches, so no callback
        // reaches a gone screen.
        if (listCall != null) {
            listCall.cancel();
        }
        view = null;
        detachView();
    }
}
