/*
 * Builds exhibitor list requests for each filter of the exhibitors tab: plain, tag filters,
 * category, area, tags with area, and map tags. Every request goes through requestExhibitors,
 * which keeps one page request in flight and turns each page into a total and a has-more flag. The
 * page callback gets this presenter and the page number, and results go back through
 * onLoadDataSuccess. Collection toggles and the guide check are delegated to ListPresenterSupport,
 * and their results are forwarded only while a view is attached.
 */
package com.brivomex.imaster.exhibit.mvp.impl;

import android.content.Context;

import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.home.CollectionCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListByMapRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListView;
import com.brivomex.imaster.exhibit.mvp.ExhibitorPagePresenter;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The exhibitors tab. Same logic as ExhibitorListPresenterImpl: pages of 20, more pages while the
 * server's pageNum * 20 is below the total, a total of 0 is not reported, listCall holds the
 * latest page request.
 */
public class ExhibitorPagePresenterImpl extends ExhibitorPagePresenter {

    /**
     * Sent as the request's pageSize and also used to decide whether more pages exist, so both
     * uses depend on this one value.
     */
    public static final int PAGE_SIZE = 20;

    private ExhibitorListView view;
    private Call listCall;

    public ExhibitorPagePresenterImpl(ExhibitorListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void init(Context context) {
        // Initialisation consists only of the guide check.
        checkGuide(context);
    }

    @Override
    public void checkGuide(Context context) {
        // ListPresenterSupport runs this callback on a pool thread, so showGuide is called off the
        // main thread. For non-Chinese locales, or a login language other than 1, the callback
        // never fires.
        ListPresenterSupport.checkGuide(context, "guide_exhibitor", isGuide -> {
            if (view != null) {
                view.showGuide(isGuide);
            }
        });
    }

    private ExhibitorListRequest newRequest(int pageNum, String exhibitionId) {
        ExhibitorListRequest request = new ExhibitorListRequest();
        // A null exhibitionId leaves the request's default in place instead of overwriting it with
        // null.
        if (exhibitionId != null) {
            request.exhibitionId = exhibitionId;
        }
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        return request;
    }

    @Override
    public void loadExhibitors(int pageNum, String sort, String filterCondition) {
        // The general tab loads send no exhibition id.
        ExhibitorListRequest request = newRequest(pageNum, null);
        request.sort = sort;
        request.filterCondition = filterCondition;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadFilteredExhibitors(int pageNum, List<FilterExhibitorData> filters, String filterCondition, String sort) {
        ExhibitorListRequest request = newRequest(pageNum, null);
        request.sort = sort;
        request.filterCondition = filterCondition;
        // A null filter list is sent as an empty list, so the request always carries a list.
        request.questionList = filters == null ? new ArrayList<>() : filters;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadExhibitorsByCategory(int pageNum, String filter, String exhibitionId) {
        ExhibitorListRequest request = newRequest(pageNum, exhibitionId);
        request.filterCondition = filter;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadExhibitorsByTagsPage(int pageNum, List<FilterExhibitorData> filters, String exhibitionId) {
        ExhibitorListRequest request = newRequest(pageNum, exhibitionId);
        request.questionList = filters == null ? new ArrayList<>() : filters;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadExhibitorsByTagsAndArea(int pageNum, List<FilterExhibitorData> filters, String exhibitionId, String areaId) {
        ExhibitorListRequest request = newRequest(pageNum, exhibitionId);
        request.questionList = filters == null ? new ArrayList<>() : filters;
        request.areaId = areaId;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadExhibitorsByArea(int pageNum, String areaId, String exhibitionId) {
        ExhibitorListRequest request = newRequest(pageNum, exhibitionId);
        request.areaId = areaId;
        requestExhibitors(request, pageNum);
    }

    @Override
    public void loadExhibitorsByMapTags(int pageNum, List<FilterExhibitorData> filters, String exhibitionId) {
        // Map tag loads use a separate request type built by a factory, with empty strings for its
        // last two arguments. A null result from the factory is dropped by requestExhibitors.
        requestExhibitors(ExhibitorListByMapRequest.createRequestListByTagsAndAtrName(exhibitionId, pageNum, filters, "", ""), pageNum);
    }

    private void requestExhibitors(ExhIdRequest request, final int pageNum) {
        // A null request sends nothing and leaves any running page request untouched.
        if (request == null) return;
        // Cancelling the previous page request before sending a new one keeps an older filter's
        // response from landing after a newer one's.
        if (listCall != null) {
            listCall.cancel();
        }
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitorListResponse>(this, pageNum, ExhibitorListResponse.class, false) {
            @Override
            public void onDataSuccess(ExhibitorListResponse list) {
                if (view == null) {
                    return;
                }
                // A null body is reported as an empty page with no more pages.
                if (list == null) {
                    onLoadDataSuccess(false, pageNum, 1, false, new ArrayList<>());
                    return;
                }
                // The first page always reports its total, even 0, so a new search with no results
                // clears the shown count. Later pages report only non-zero totals.
                if (pageNum == 1 || list.getTotal() != 0) {
                    view.onTotalUpdated(list.getTotal());
                }
                // The server's page number is used, not the requested one. For example, pageNum 2
                // with a total of 45 gives 40 < 45, so more pages exist. At pageNum 3, 60 is not
                // below 45, and paging stops.
                onLoadDataSuccess(false, pageNum, 1, list.getPageNum() * PAGE_SIZE < list.getTotal(),
                        list.getList() == null ? new ArrayList<>() : list.getList());
            }
        });
    }

    /**
     * The existing contract names the two middle parameters (subjectId, subjectType); the
     * exhibitors tab passes ("ACTOR", id) in that order, so they are read as type, id.
     */
    @Override
    public void changeCollectionState(boolean isCollected, String collectionId, String subjectType, String subjectId) {
        // The returned call is not kept, so cancelRequests does not cancel a collection change.
        // Results reach the view only while it is attached.
        ListPresenterSupport.changeCollectionState(isCollected, collectionId, subjectType, subjectId, new CollectionCallback() {
            @Override
            public void onCallbackAddCollection(boolean success, String id, String msg) {
                if (view != null) {
                    view.onCallbackAddCollection(success, id, msg);
                }
            }

            @Override
            public void onCallbackCancleCollection(boolean success, String id, String msg) {
                if (view != null) {
                    view.onCallbackCancleCollection(success, id, msg);
                }
            }
        });
    }

    @Override
    public void cancelRequests() {
        // Only the page request is cancelled. The guide task and collection requests are not
        // tracked here.
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
