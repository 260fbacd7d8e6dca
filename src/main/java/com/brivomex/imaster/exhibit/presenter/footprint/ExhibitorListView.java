package com.brivomex.imaster.exhibit.presenter.footprint;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * Footprint exhibitors. Everything it needs comes from BaseListView.
 */
public interface ExhibitorListView extends BaseListView<ExhibitListPresenter> {
}
