/*
 * List view type bound to PagedListPresenter, adding no methods.
 */
package com.brivomex.imaster.exhibit.account.paging;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface PagedListView extends BaseListView<PagedListPresenter> {
}
