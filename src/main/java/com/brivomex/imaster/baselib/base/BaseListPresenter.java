package com.brivomex.imaster.baselib.base;

import java.util.Collection;

/**
 * Presenter base of paged lists: turns page results into the view's list callbacks.
 * <ul>
 * <li>first page ({@code pageNum == firstPage}) without items → {@code onLoadFirstDataEmpty};</li>
 * <li>first page with items → {@code onLoadFirstDataSuccess};</li>
 * <li>later page → {@code onLoadMoreDataSuccess};</li>
 * <li>failure → {@code onLoadDataFailed(isCache, pageNum, pageNum == firstPage, msg)}.</li>
 * </ul>
 * With a total count instead of a "has more" flag, there are more pages while fewer items than
 * {@code total} have been delivered since the first page.
 */
public abstract class BaseListPresenter implements BasePresenter {

    protected BaseView mBaseView;
    /** Items delivered since the last first page (for the total-count overload). */
    private int mLoadedCount;

    public BaseListPresenter(BaseView view) {
        this.mBaseView = view;
    }

    @Override
    public void detachView() {
        mBaseView = null;
    }

    public void onLoadDataSuccess(boolean isCache, int pageNum, int firstPage, boolean hasMore, Collection list) {
        BaseView view = mBaseView;
        if (view == null) {
            return;
        }
        int size = list == null ? 0 : list.size();
        if (pageNum == firstPage) {
            mLoadedCount = size;
            if (size == 0) {
                view.onLoadFirstDataEmpty(isCache);
            } else {
                view.onLoadFirstDataSuccess(isCache, hasMore, list);
            }
        } else {
            mLoadedCount += size;
            view.onLoadMoreDataSuccess(pageNum, hasMore, list);
        }
    }

    public void onLoadDataSuccess(boolean isCache, int pageNum, int firstPage, int total, Collection list) {
        int size = list == null ? 0 : list.size();
        int loaded = pageNum == firstPage ? size : mLoadedCount + size;
        boolean hasMore = size > 0 && loaded < total;
        onLoadDataSuccess(isCache, pageNum, firstPage, hasMore, list);
    }

    public void onLoadDataFailed(boolean isCache, int pageNum, int firstPage, String msg) {
        BaseView view = mBaseView;
        if (view == null) {
            return;
        }
        view.onLoadDataFailed(isCache, pageNum, pageNum == firstPage, msg);
    }
}
