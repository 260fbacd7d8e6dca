package com.brivomex.imaster.exhibit.presenter.collection;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Collected visitors and exhibitors. Everything it needs comes from BaseListView.
 */
public interface CollectionListView extends BaseListView<CollectionListPresenter> {
}
