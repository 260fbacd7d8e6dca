/*
 * Callbacks through which the visitor detail presenter reports the loaded detail, a load failure
 * and the result of a collection change.
 */
package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BaseMvpView;
import com.brivomex.imaster.exhibit.model.response.VisitorDetailResponse;

public interface VisitorDetailView extends BaseMvpView<VisitorDetailPresenter> {

    void onVisitorDetailLoaded(VisitorDetailResponse visitorDetail);

    void onLoadFailed(String msg);

    void onCollectionSuccess();

    void onCollectionFailed(String msg);
}
