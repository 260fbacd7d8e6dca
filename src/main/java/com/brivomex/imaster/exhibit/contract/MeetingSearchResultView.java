/*
 * Marker view contract for search results; it adds no callbacks beyond BaseMvpView.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpView;

public interface MeetingSearchResultView extends BaseMvpView<MeetingSearchPresenter> {
}
