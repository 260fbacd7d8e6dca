/*
 * Presenter contract for the visitor detail screen: load one visitor, change its collection state
 * and cancel pending requests.
 */
package com.brivomex.imaster.exhibit.mvp;

import com.brivomex.imaster.baselib.base.BasePresenter;

public interface VisitorDetailPresenter extends BasePresenter {

    void loadVisitorDetail(String visitorId);

    void updateCollection(String collectionId, String subjectId, boolean isCollected);

    void cancelRequests();
}
