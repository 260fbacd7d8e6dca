/*
 * Presenter for the exhibitor detail screen that posts three kinds of request: a detail load, a
 * count load, and a collection add or cancel. It forwards each result to ExhibitorDetailView. Each
 * kind keeps its Call in its own field, and the next request of that kind overwrites it, so
 * cancelRequests can stop only the latest one of each. The view is set once in the constructor and
 * never cleared, so callers should call cancelRequests when the screen goes away.
 */
package com.brivomex.imaster.exhibit.mvp.impl;

import com.brivomex.imaster.baselib.utils.JsonUtils;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.ActorDetailNumRequest;
import com.brivomex.imaster.exhibit.model.request.ActorDetailRequest;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CancleCollectionRequest;
import com.brivomex.imaster.exhibit.model.response.CollectionResponse;
import com.brivomex.imaster.exhibit.model.response.ExhibitorDetailResponse;
import com.brivomex.imaster.exhibit.mvp.ExhibitorDetailPresenter;
import com.brivomex.imaster.exhibit.mvp.ExhibitorDetailView;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class ExhibitorDetailPresenterImpl implements ExhibitorDetailPresenter {


    private ExhibitorDetailView view;
    private Call detailCall;
    private Call collectionCall;

    private Call countCall;

    public ExhibitorDetailPresenterImpl(ExhibitorDetailView view) {
        this.view = view;
    }
    /**
     * 按展商ID和当前语言获取展商相关数量
     */
    public void loadExhibitorCount(String exhibitorId) {
        Map<String, Object> data = new HashMap<>();
        data.put("exhibitorId", exhibitorId);
        // Language type 1 sends "cn"; every other value sends "en".
        data.put("languageType", LanguageUtils.getLanguageType(App.getInstance()) == 1 ? "cn" : "en");
        String dataJson = JsonUtils.toJson(data);
        ActorDetailNumRequest request = new ActorDetailNumRequest();
        // Only this request passes an explicit JSON string to post; the other two call post with
        // only the callback.
        countCall = new BaseNewRequest<>(request).post(dataJson, new EFDataCallback<String>(String.class) {

            @Override
            public void onDevFailed(String message) {
                view.onCountFailed(message);
            }

            @Override
            public void onFailed(String msg) {
                view.onCountFailed(msg);
            }

            @Override
            public void onDataSuccess(String data) {
                // Only the success path checks view and data, so a null body is dropped with no
                // callback; both failure paths call the view directly.
                if (view != null && data != null) {
                    view.onCountLoaded(data);
                }
            }
        });
    }

    public void updateCollection(String collectionId, String subjectId, boolean isCollected) {
        // An already collected exhibitor is cancelled with deleted set to true; otherwise a
        // collection is added with deleted set to false, both with subject type ACTOR.
        if (isCollected) {//删除
            CancleCollectionRequest request = new CancleCollectionRequest();
            request.id = collectionId;
            request.collectionSubjectType = "ACTOR";
            request.deleted = true;
            request.collectionSubjectId = subjectId;
            // Both branches store their call in collectionCall, so a second toggle before the
            // first one finishes replaces the handle that cancelRequests can reach.
            collectionCall = new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {

                @Override
                public void onFailed(String msg) {
                    // Failure passes an empty id and the message; success passes the id from the
                    // response.
                    view.onCallbackCancleCollection(false, "", msg);
                }

                @Override
                public void onDataSuccess(CollectionResponse data) {
                    view.onCallbackCancleCollection(true, data.getId(), "");
                }
            });
        } else {//添加
            AddCollectionRequest request = new AddCollectionRequest();
            request.id = collectionId;
            request.collectionSubjectType = "ACTOR";
            request.deleted = false;
            request.collectionSubjectId = subjectId;
            collectionCall = new BaseNewRequest<>(request).post(new EFDataCallback<CollectionResponse>(CollectionResponse.class) {

                @Override
                public void onFailed(String msg) {
                    view.onCallbackAddCollection(false, "", msg);
                }

                @Override
                public void onDataSuccess(CollectionResponse data) {
                    view.onCallbackAddCollection(true, data.getId(), "");
                }
            });
        }

    }

    public void loadExhibitorDetail(String exhId) {
        ActorDetailRequest actorDetailRequest = new ActorDetailRequest();
        actorDetailRequest.id = exhId;
        // Dev failures and normal failures both go to onDetailFailed with their message.
        detailCall = new BaseNewRequest<>(actorDetailRequest)
                .post(new EFDataCallback<ExhibitorDetailResponse>(ExhibitorDetailResponse.class) {

                    @Override
                    public void onDataSuccess(ExhibitorDetailResponse data) {
                        view.onExhibitorDetailLoaded(data);
                    }

                    @Override
                    public void onDevFailed(String message) {
                        view.onDetailFailed(message);
                    }

                    @Override
                    public void onFailed(String msg) {
                        view.onDetailFailed(msg);
                    }
                });
    }

    /**
     * Each field stays null until its request has been made, which is why each is checked;
     * Retrofit allows cancel on a call that has already finished.
     */
    public void cancelRequests() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (collectionCall != null) {
            collectionCall.cancel();
        }
        if(countCall !=null)
            countCall.cancel();
    }
}
