package com.brivomex.imaster.exhibit.presenter.businesscircle;

import com.brivomex.imaster.baselib.base.BaseListView;

/**
 * A list of business-circle posts. Everything it needs comes from BaseListView.
 */
public interface BusinessCircleView extends BaseListView<BusinessCirclePresenter> {
}
