/*
 * Base for list presenters that load one page at a time through loadPage and can abort the request
 * in flight through cancelLoading. It stores the page number supplied at construction for
 * subclasses to compare against.
 */
package com.brivomex.imaster.exhibit.account.paging;

import com.brivomex.imaster.baselib.base.BaseListPresenter;
import com.brivomex.imaster.baselib.base.BaseListView;

public abstract class PagedListPresenter extends BaseListPresenter {
    /**
     * Holds the starting page given to the constructor. FeedbackListPresenter passes it with each
     * result as the presenter's page.
     */
    protected int page;

    public PagedListPresenter(BaseListView view, int firstPage) {
        super(view);
        page = firstPage;
    }

    public abstract void loadPage(int page);

    public abstract void cancelLoading();
}
