/*
 * Base for presenters that load one page of exhibitors at a time; subclasses implement loadPage
 * and report through BaseListPresenter.
 */
package com.brivomex.imaster.exhibit.presenter.exhibitor;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public abstract class ExhibitorListPresenter extends BaseListPresenter {
    public ExhibitorListPresenter(BaseListView view) {
        super(view);
    }

    public abstract void loadPage(int page, int pageSize);
}
