package com.brivomex.imaster.exhibit.data.callback;

import com.brivomex.imaster.baselib.base.BaseListPresenter;

import java.util.ArrayList;
import java.util.Collection;

/**
 * One page (first page 1, not from the cache) of a {@link BaseListPresenter}'s list: any failure,
 * a developer failure too, reports page pageNum as failed; {@link #page} hands the page over.
 */
public abstract class PageCallback<T> extends EFDataCallback<T> {

    protected final BaseListPresenter presenter;
    protected final int pageNum;

    public PageCallback(BaseListPresenter presenter, int pageNum, Class clazz, boolean isList) {
        super(clazz, isList);
        this.presenter = presenter;
        this.pageNum = pageNum;
    }

    /** A missing list is an empty page. */
    protected void page(boolean hasMore, Collection<?> list) {
        presenter.onLoadDataSuccess(false, pageNum, 1, hasMore, list == null ? new ArrayList<>() : list);
    }

    @Override
    public void onDevFailed(String msg) {
        super.onDevFailed(msg);
        onFailed(msg);
    }

    @Override
    public void onStateCode(String code) {
        super.onStateCode(code);
        onFailed(code);
    }

    @Override
    public void onFailed(String msg) {
        presenter.onLoadDataFailed(false, pageNum, 1, msg);
    }
}
