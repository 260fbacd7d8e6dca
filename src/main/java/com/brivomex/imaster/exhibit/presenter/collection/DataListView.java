package com.brivomex.imaster.exhibit.presenter.collection;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Collected meetings (activities). Everything it needs comes from BaseListView.
 */
public interface DataListView extends BaseListView<CollectionListPresenter> {
}
