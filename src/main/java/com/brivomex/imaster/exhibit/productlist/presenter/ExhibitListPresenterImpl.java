/*
 * Loads pages of recommended exhibits, with or without filters, for an ExhibitListView and passes
 * each page to the list support inherited from ExhibitListPresenter. Every load builds a
 * RecommendExhibitListRequest, cancels the call still held in listCall and stores the new one, so
 * only the latest request is kept. A response is used only while showing() is true: it reports the
 * total count to the view and then hands the page list and a has-more flag to onLoadDataSuccess.
 * init runs the guide check and forwards its result to the view, and changeCollectionState is
 * handed to the shared helper.
 */
package com.brivomex.imaster.exhibit.productlist.presenter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.brivomex.imaster.exhibit.data.callback.PageCallback;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.RecommendExhibitListRequest;
import com.brivomex.imaster.exhibit.model.response.ExhibitListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.mvp.impl.ListPresenterSupport;
import com.brivomex.imaster.exhibit.productlist.ExhibitListPresenter;
import com.brivomex.imaster.exhibit.productlist.ExhibitListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Same family as ExhibitorListPresenterImpl: pages of 20, more pages while pageNum * 20 is below
 * the total; each load replaces listCall.
 */
public class ExhibitListPresenterImpl extends ExhibitListPresenter {

    /**
     * Used both as the page size sent to the server and in the has-more test, so changing it
     * changes both at once.
     */
    public static final int PAGE_SIZE = 20;

    private ExhibitListView view;
    private Call listCall;

    public ExhibitListPresenterImpl(ExhibitListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void init(Context context) {
        // The guide check runs under the key "guide_exhibit", and its result reaches the view only
        // if a view is still set when the callback fires.
        ListPresenterSupport.checkGuide(context, "guide_exhibit", isGuide -> {
            if (view != null) {
                view.onLoadingStateChanged(isGuide);
            }
        });
    }

    @Override
    public void loadExhibits(int pageNum, String sort) {
        // An unfiltered load is a filtered load with no filters and an empty condition, so both go
        // through one request path.
        loadFilteredExhibits(pageNum, null, "", sort);
    }

    @Override
    public void loadFilteredExhibits(final int pageNum, List<FilterExhibitorData> filters, String filterCondition, String sort) {
        RecommendExhibitListRequest request = new RecommendExhibitListRequest();
        request.pageNum = pageNum;
        request.pageSize = PAGE_SIZE;
        request.sort = sort;
        request.filterCondition = filterCondition;
        // questionList is never sent as null; a null filter list becomes an empty list.
        request.questionList = filters == null ? new ArrayList<>() : filters;
        // The previous list request is cancelled before a new one starts, so that an older page
        // cannot be delivered after the newer one.
        if (listCall != null) {
            listCall.cancel();
        }
        listCall = new BaseNewRequest<>(request).post(new PageCallback<ExhibitListResponse>(this, pageNum, ExhibitListResponse.class, false) {
            @Override
            public void onDataSuccess(ExhibitListResponse data) {
                if (!showing()) {
                    return;
                }
                // A null body counts as total 0, which also makes the has-more flag false.
                int total = data == null ? 0 : data.getTotal();
                view.onExhibitCountLoaded(total);
                // For example, with a total of 45, page 2 gives 40 < 45, so there are more pages,
                // while page 3 gives 60 < 45, so the list ends; a null list is replaced by an
                // empty one.
                onLoadDataSuccess(false, pageNum, 1, pageNum * PAGE_SIZE < total,
                        data == null || data.getList() == null ? new ArrayList<>() : data.getList());
            }

            @Override
            public void onFailed(String msg) {
                // A failure is passed on only while the view can show it, just as a success is.
                if (showing()) {
                    super.onFailed(msg);
                }
            }
        });
    }

    @Override
    public void changeCollectionState(boolean newState, String collectionId, String subjectType, String subjectId) {
        ListPresenterSupport.changeCollectionState(newState, collectionId, subjectType, subjectId, view);
    }

    /** A fragment whose views are gone (or not made yet) takes no result. */
    private boolean showing() {
        // A view that is not a Fragment only has to be non-null.
        return view != null && !(view instanceof Fragment && ((Fragment) view).getView() == null);
    }

    @Override
    public void cancelRequests() {
        // Only the call stored last is cancelled, and the view stays attached.
        if (listCall != null) {
            listCall.cancel();
        }
    }
}
