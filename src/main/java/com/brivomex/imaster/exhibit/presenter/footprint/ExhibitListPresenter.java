/*
 * Declares the two paged footprint loads, one for exhibits and one for exhibitors, both taking
 * page number and size, for subclasses that report through the base list presenter.
 */
package com.brivomex.imaster.exhibit.presenter.footprint;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * The user's footprints: exhibits and exhibitors recently viewed, paged.
 */
public abstract class ExhibitListPresenter extends BaseListPresenter {

    public ExhibitListPresenter(BaseListView view) {
        super(view);
    }

    public abstract void loadExhibitList(int pageNum, int pageSize);

    public abstract void loadExhibitorList(int pageNum, int pageSize);
}
