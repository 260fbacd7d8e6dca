package com.brivomex.imaster.exhibit.productlist;

import com.brivomex.imaster.baselib.base.BaseView;
import com.brivomex.imaster.exhibit.home.CollectionCallback;

public interface ExhibitListView extends BaseView<ExhibitListPresenter>, CollectionCallback {

    /** Total number of exhibits of the current query. */
    void onExhibitCountLoaded(int total);

    /** Guide flag from init (called on a worker thread). */
    void onLoadingStateChanged(boolean showGuide);
}
