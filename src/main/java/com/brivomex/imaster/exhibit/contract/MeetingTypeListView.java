/*
 * Marker view for MeetingTypeListPresenter, adding no callbacks of its own.
 */
package com.brivomex.imaster.exhibit.contract;

import com.brivomex.imaster.baselib.base.BaseMvpView;

public interface MeetingTypeListView extends BaseMvpView<MeetingTypeListPresenter>{
}
