/*
 * Presenter for the exhibitor list that turns an area name or tag filters into a list request and
 * posts it. It hands the page back through the inherited onLoadDataSuccess and onLoadDataFailed,
 * and sends any non-zero total to the view. Both loaders go through requestExhibitors and share
 * the single listCall field, so a new load replaces the handle that cancelRequests cancels.
 * Collection changes post without keeping their Call. checkGuide reads preferences on a
 * ThreadPoolManager executor before calling showGuide.
 */
package com.brivomex.imaster.exhibit.mvp.impl;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.data.local.sp.SpUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.ExhIdRequest;
import com.brivomex.imaster.exhibit.model.request.ExhibitorListByMapRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListResponse;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListPresenter;
import com.brivomex.imaster.exhibit.mvp.ExhibitorListView;
import com.liu.languagelib.LanguageUtils;

import java.util.List;

import retrofit2.Call;

public class ExhibitorListPresenterImpl extends ExhibitorListPresenter {

    private ExhibitorListView view;
    private Call listCall;

    public ExhibitorListPresenterImpl(ExhibitorListView view) {
        super(view);
        this.view = view;
    }


    @Override
    public void changeCollectionState(boolean isCollected, String collectionId, String subjectId, String subjectType) {
        // Here a true isCollected takes the add path, and both branches pass !isCollected as the
        // first argument of their request factory.
        if (isCollected) {//添加
            AddCollectionRequest request = AddCollectionRequest.createCollectionRequest(!isCollected, subjectId, subjectType, collectionId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onFailed(String msg) {
                    view.onCallbackAddCollection(false, "", msg);
                }

                @Override
                public void onDataSuccess(CollectionResponse data) {
                    view.onCallbackAddCollection(true, data.getId(), "");
                }
            });
        } else {//删除
            CancleCollectionRequest request = CancleCollectionRequest.createCollectionRequest(!isCollected, subjectId, subjectType, collectionId);
            new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {
                @Override
                public void onFailed(String msg) {
                    // A failed cancel passes back the original collectionId, where the add branch
                    // passes an empty string.
                    view.onCallbackCancleCollection(false, collectionId, msg);
                }

                @Override
                public void onDataSuccess(CollectionResponse data) {
                    view.onCallbackCancleCollection(true, data.getId(), "");
                }
            });
        }

    }
    @Override
    public void checkGuide(final Context context) {
        // With a null context, the task uses the application instance instead.
        final Context appContext = context != null ? context : App.getInstance();
        // The work runs on the shared executor, so showGuide is called on whatever thread that
        // executor uses; the view must move any widget work to the main thread itself.
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // Outside Chinese, guide_exhibitor is stored as true and the method returns
                // without calling the view.
                if (!LanguageUtils.isChinese(appContext)) {
                    SpUtils.put(appContext, "guide_exhibitor", true);
                    return;
                }
                // With Chinese but a login language other than 1, it also returns without a
                // callback; only when both hold is the stored flag, false by default, passed to
                // showGuide.
                if(SharePreferHelper.getUserLoginLangugae() != 1)return;
                boolean isGuide = (boolean) SpUtils.get(appContext, "guide_exhibitor", false);
                if (view != null) {
                    view.showGuide(isGuide);
                }
            }
        });
    }
    @Override
    public void loadExhibitorsByArea(String exhibitionId, final int pageNum, String atrName) {
        // Builds the request from the area name and passes cache=false, so the response is not
        // stored through LocalHelper.
        ExhIdRequest request = ExhibitorListByMapRequest.createRequestListByAtrName(exhibitionId, pageNum, atrName);
        requestExhibitors(request, pageNum, false);
    }
    private void requestExhibitors(ExhIdRequest request, final int pageNum, final boolean cache) {
        // A null request ends the load without touching listCall and without any view or load
        // callback.
        if(request == null)return;
        listCall = new BaseNewRequest<>(request)
                .post(new EFDataCallback<ExhibitorListResponse>(ExhibitorListResponse.class) {
            @Override
            public void onDataSuccess(ExhibitorListResponse list) {
                // With cache set, the response is stored before the view sees it.
                if(cache)
                    LocalHelper.putExhibitorList(list);
                // A null list or a zero total never reaches onTotalUpdated.
                if (view != null && list != null && list.getTotal() != 0) {
                    view.onTotalUpdated(list.getTotal());
                }
                // The more-pages flag assumes 20 items per page: with a total of 45, page 2 gives
                // 40 < 45 so more follow, while page 3 gives 60 and ends the list. A null response
                // reports no further pages and a null list.
                onLoadDataSuccess(false, pageNum, 1, list != null && list.getPageNum() * 20 < list.getTotal(), list != null ? list.getList() : null);
            }
            @Override
            public void onDevFailed(String message) {
                // Keeps the base dev-failure handling through super, then reports the page failure
                // the same way onFailed does.
                super.onDevFailed(message);
                onLoadDataFailed(false, pageNum, 1, message);
            }
            @Override
            public void onFailed(String msg) {
                onLoadDataFailed(false, pageNum, 1, msg);
            }
        });
    }
    @Override
    public void loadExhibitorsByTags(String exhibitionId, final int pageNum, List<FilterExhibitorData> FilterExhibitorData) {
        // Tag filters go through the tag-and-area factory, with empty strings for its last two
        // arguments.
        ExhIdRequest request = ExhibitorListByMapRequest.createRequestListByTagsAndAtrName(exhibitionId, pageNum, FilterExhibitorData, "","");
        requestExhibitors(request, pageNum, false);
    }

    @Override
    public void cancelRequests() {
        // Only the latest list request is cancelled; collection posts are not tracked here.
        if (listCall != null) {
            listCall.cancel();
        }
    }

}
