/*
 * Presenter for the visitor detail screen that loads one visitor by id and changes the collection
 * state of that visitor, reporting each result to VisitorDetailView. Each of the two requests
 * keeps its Call in a field, so cancelRequests can cancel the latest one of each.
 */
package com.brivomex.imaster.exhibit.mvp.impl;

import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.VisitorDetailV2Request;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;
import com.brivomex.imaster.exhibit.mvp.VisitorDetailPresenter;
import com.brivomex.imaster.exhibit.mvp.VisitorDetailView;

import retrofit2.Call;

public class VisitorDetailPresenterImpl implements VisitorDetailPresenter {
    private VisitorDetailView view;
    private Call detailCall;
    private Call collectionCall;

    public VisitorDetailPresenterImpl(VisitorDetailView view) {
        this.view = view;
    }

    @Override
    public void loadVisitorDetail(String visitorId) {
        VisitorDetailV2Request request = new VisitorDetailV2Request();
        request.id = visitorId;
         // Only onFailed is overridden here, so dev failures are left to EFDataCallback's own
         // handling.
         detailCall = new BaseNewRequest<>(request) .post(new EFDataCallback<VisitorDetailResponse>(VisitorDetailResponse.class) {
            @Override
            public void onDataSuccess(VisitorDetailResponse visitorDetail) {
                view.onVisitorDetailLoaded(visitorDetail);
            }

            @Override
            public void onFailed(String msg) {
                view.onLoadFailed(msg);
            }
        });
    }

    @Override
    public void cancelRequests() {
        if (detailCall != null) {
            detailCall.cancel();
        }
        if (collectionCall != null) {
            collectionCall.cancel();
        }
    }

    @Override
    public void updateCollection(String collectionId, String subjectId, boolean isCollected) {
        // One AddCollectionRequest serves both directions: deleted takes the value of isCollected,
        // so an already collected visitor is sent with deleted set to true, always with subject
        // type VISITOR.
        AddCollectionRequest request = new AddCollectionRequest();
        request.id = collectionId;
        request.collectionSubjectType = "VISITOR";
        request.deleted = isCollected;
        request.collectionSubjectId = subjectId;
         collectionCall = new BaseNewRequest<>(request)
                .post(new EFDataCallback<Object>(Object.class) {
            // The response body is ignored, so success returns no collection id to the view.
            @Override
            public void onDataSuccess(Object data) {
                if(view!=null)
                    view.onCollectionSuccess();
            }

            @Override
            public void onDevFailed(String message) {
                // Both failure paths go to onCollectionFailed and, like success, skip the call
                // when the view is null.
                if(view!=null)
                    view.onCollectionFailed(message);
            }

            @Override
            public void onFailed(String msg) {
                if(view!=null)
                    view.onCollectionFailed(msg);
            }
        });
    }
}
