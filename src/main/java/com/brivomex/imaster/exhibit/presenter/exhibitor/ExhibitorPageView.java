/*
 * List view type that FriendActorListPresenter requires; it adds no methods.
 */
package com.brivomex.imaster.exhibit.presenter.exhibitor;

import com.brivomex.imaster.baselib.base.BaseListView;

public interface ExhibitorPageView extends BaseListView<ExhibitorListPresenter> {

}
