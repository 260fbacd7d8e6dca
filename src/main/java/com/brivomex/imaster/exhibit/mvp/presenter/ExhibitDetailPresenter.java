/*
 * Serves an exhibit (product) page with two independent requests: the product detail and the
 * collect or uncollect switch. Each request is kept in its own field, so the two can run at the
 * same time and detach cancels both. Replies reach the view only while it is attached. Once detach
 * or detachView has run, late callbacks are ignored.
 */
package com.brivomex.imaster.exhibit.mvp.presenter;

import com.brivomex.imaster.baselib.base.BasePresenter;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.model.request.AddCollectionRequest;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.ProductDetailRequest;
import com.brivomex.imaster.exhibit.model.response.ProductDetailResponse;
import com.brivomex.imaster.exhibit.mvp.ExhibitDetailView;

import retrofit2.Call;

/**
 * Exhibit detail and its collection switch. The switch is one request with the deleted flag, the
 * way VisitorDetailPresenterImpl changes a visitor's collection.
 */
public class ExhibitDetailPresenter implements BasePresenter {

    private ExhibitDetailView view;
    /**
     * Separate from collectCall, so a collect toggle does not overwrite the detail request that
     * detach must cancel.
     */
    private Call detailCall;
    private Call collectCall;

    public ExhibitDetailPresenter(ExhibitDetailView view) {
        this.view = view;
    }

    public void loadProductDetail(String productId) {
        ProductDetailRequest request = new ProductDetailRequest();
        request.id = productId;
        detailCall = new BaseNewRequest<>(request).post(new EFDataCallback<ProductDetailResponse>(ProductDetailResponse.class) {
            @Override
            public void onDataSuccess(ProductDetailResponse data) {
                // The view is gone after detach, and nothing more is done.
                if (view == null) {
                    return;
                }
                // A successful reply with no body counts as a load failure and is reported with an
                // empty message, so onProductDetailLoaded never receives null.
                if (data == null) {
                    view.onNetError("");
                } else {
                    view.onProductDetailLoaded(data);
                }
            }

            @Override
            public void onDevFailed(String msg) {
                // The base handling runs first, then the shared onFailed reports the failure to
                // the view as a net error.
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    view.onNetError(msg);
                }
            }
        });
    }

    /**
     * isCollected is the current state: true removes collectionId, false adds productId.
     */
    public void changeCollect(String collectionId, String productId, boolean isCollected) {
        // The same request both adds and removes. Example: isCollected true with collectionId "c1"
        // sends id "c1" and deleted true. isCollected false sends deleted false for productId,
        // with whatever collectionId was passed.
        AddCollectionRequest request = new AddCollectionRequest();
        request.id = collectionId;
        // Fixed subject type: this presenter only collects products.
        request.collectionSubjectType = "PRODUCT";
        request.collectionSubjectId = productId;
        request.deleted = isCollected;
        collectCall = new BaseNewRequest<>(request).post(new EFDataCallback<Object>(Object.class) {
            @Override
            public void onDataSuccess(Object data) {
                if (view != null) {
                    // The success carries no state. The view is only told that something changed,
                    // and it must update the collected flag or the collectionId itself.
                    view.onCollectChanged();
                }
            }

            @Override
            public void onDevFailed(String msg) {
                super.onDevFailed(msg);
                onFailed(msg);
            }

            @Override
            public void onFailed(String msg) {
                if (view != null) {
                    // A failed toggle is shown as a message, not as a page error, so the loaded
                    // detail stays on screen.
                    view.showMessage(msg);
                }
            }
        });
    }

    public void detach() {
        // Either call may still be null if its method never ran.
        if (detailCall != null) detailCall.cancel();
        if (collectCall != null) collectCall.cancel();
        view = null;
    }

    @Override
    public void detachView() {
        // detachView and detach do the same work, so either one may be called by the screen.
        detach();
    }
}
