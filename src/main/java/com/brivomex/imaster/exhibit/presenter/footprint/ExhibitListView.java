package com.brivomex.imaster.exhibit.presenter.footprint;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Footprint exhibits. Everything it needs comes from BaseListView.
 */
public interface ExhibitListView extends BaseListView<ExhibitListPresenter> {
}
