package com.brivomex.imaster.exhibit.presenter.businesscircle;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Paged business-circle posts; pages go to the view through the list callbacks of the base.
 */
public abstract class BusinessCirclePresenter extends BaseListPresenter {

    public BusinessCirclePresenter(BaseListView view) {
        super(view);
    }

    /** actorId is the exhibitor whose posts are listed ("" for the user's own posts). */
    public abstract void loadData(int pageIndex, int pageSize, String actorId);
}
