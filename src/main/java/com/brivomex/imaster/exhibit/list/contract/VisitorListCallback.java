package com.brivomex.imaster.exhibit.list.contract;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.home.CollectionCallback;

public interface VisitorListCallback extends BaseView<ListPresenter>, CollectionCallback {

    /** Total number of visitors of the current query. */
    void onTotalCount(int total);

    /** Guide flag from init (called on a worker thread). */
    void onResult(boolean showGuide);
}
