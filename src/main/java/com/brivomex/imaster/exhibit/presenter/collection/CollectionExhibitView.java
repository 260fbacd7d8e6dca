package com.brivomex.imaster.exhibit.presenter.collection;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Collected exhibits. Everything it needs comes from BaseListView.
 */
public interface CollectionExhibitView extends BaseListView<CollectionListPresenter> {
}
