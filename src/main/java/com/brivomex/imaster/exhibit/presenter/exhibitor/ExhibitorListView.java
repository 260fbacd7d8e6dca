/*
 * List view type bound to ExhibitorListPresenter; it adds no methods.
 */
package com.brivomex.imaster.exhibit.presenter.exhibitor;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface ExhibitorListView extends BaseListView<ExhibitorListPresenter> {

}
